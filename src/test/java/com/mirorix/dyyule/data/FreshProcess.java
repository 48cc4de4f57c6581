/*
 * Resets the static game list, page index, banner index and pending-install set that the tab code
 * keeps across tests.
 */
package com.mirorix.dyyule.data;

import com.mirorix.dyyule.service.InstallRegistry;

/** The tabs' statics as a new process has them; Robolectric keeps statics from test to test. */
public final class FreshProcess {
	private FreshProcess() {
	}

	public static void reset() {
		ChallengeFragment.games = null;
		ChallengeFragment.currentPage = 0;
		GameCenterFragment.adIndex = 0;
		InstallRegistry.pendingInstalls.clear();
	}
}
