package com.mirorix.dyyule.service;

import android.os.Handler;

import java.util.HashMap;

/**
 * Process-wide static registry; the map is raw-typed, so every value must be a PendingInstall or
 * the casts in Receiver fail.
 */
public class InstallRegistry {
	public static int unsetValue=-1;
	public static int counter;
    // Pending installs, keyed by package name.
    public static HashMap pendingInstalls;
    static {
    	unsetValue = -1;
    	counter = 0;
    	pendingInstalls = new HashMap();
    }

    /**
     * Receiver reads only handler and gameId. position is the game's index in the game centre
     * list (0 elsewhere); downloadFrom is 16 (game centre) or 17 (challenge).
     */
    public static class PendingInstall {
        public int attempts;
        public int position;
        public Handler handler;
        public int downloadFrom;
        public String gameId;
    }
}
