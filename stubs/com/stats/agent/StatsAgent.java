/*
 * Stand-in for the analytics agent, which no package registry serves. Plain: it sends nothing and
 * only logs each call. The shrunk calls that reached the same agent as com.b.a.b / com.b.a.a_2
 * call it here under these names. A null Context is accepted.
 */
package com.stats.agent;

import android.content.Context;
import android.util.Log;

public class StatsAgent {
	private static final String TAG = "StatsAgent";
	private static String channel;

	public static void setChannel(String channelId) {
		channel = channelId;
		Log.i(TAG, "channel " + channelId);
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event " + eventId + " channel " + channel);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + name(context));
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + name(context));
	}

	private static String name(Context context) {
		return context == null ? "" : context.getClass().getSimpleName();
	}
}
