/*
 * Stand-in for ShareSDK's PlatformDb (the signed-in user of one platform), which no package
 * registry serves. It holds plain values in memory and starts empty: only put/putUserId (a
 * test's own call) puts a user in. A getter of a value never put returns "".
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
	/**
	 * Memory only, unlike ShareSDK's, which keeps the sign-in across app restarts.
	 */
	private final HashMap<String, String> values = new HashMap<String, String>();

	public synchronized void put(String key, String value) {
		values.put(key, value);
	}

	public synchronized String get(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}

	public void putUserId(String userId) {
		put("userID", userId);
	}

	public String getUserId() {
		return get("userID");
	}

	public String getUserName() {
		return get("nickname");
	}

	public String getUserIcon() {
		return get("icon");
	}

	/** "m" or "f", as put. */
	public String getUserGender() {
		return get("gender");
	}

	synchronized HashMap<String, Object> copy() {
		return new HashMap<String, Object>(values);
	}

	synchronized void clear() {
		values.clear();
	}
}
