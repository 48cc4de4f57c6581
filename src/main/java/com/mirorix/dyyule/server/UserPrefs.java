/*
 * A single shared object keeps the application context and opens the "userinfo" preferences afresh
 * on every call. Each write commits at once, so a value is stored before its setter returns. Reads
 * supply defaults, so a missing key never yields null.
 */
package com.mirorix.dyyule.server;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The saved login (account, password, login type) and this device's vote lists ("praise",
 * "depraise", "picturecommentpraise", "jodecommentpraise": the ids already voted on here), kept in
 * the "userinfo" preferences. setContext must be called before any other use (MainActivity does it
 * first).
 */
public class UserPrefs {
	/**
	 * Created eagerly; every caller shares this one object and the context it holds.
	 */
	private static UserPrefs instance = new UserPrefs();
	private Context context;

	public static UserPrefs getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		// Keeps the application context, so no Activity is held. Until this runs, context is null
		// and prefs() throws.
		this.context = context.getApplicationContext();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	/** "" when none is saved */
	public String getAccount() {
		return prefs().getString("account", "");
	}

	public void setAccount(String account) {
		// commit writes synchronously on the calling thread; its success result is ignored.
		prefs().edit().putString("account", account).commit();
	}

	public String getPassword() {
		return prefs().getString("password", "");
	}

	public void setPassword(String password) {
		prefs().edit().putString("password", password).commit();
	}

	/** 0 account (also when none is saved), 1 QQ, 2 Sina Weibo */
	public int getLoginType() {
		return prefs().getInt("logintype", 0);
	}

	public void setLoginType(int loginType) {
		prefs().edit().putInt("logintype", loginType).commit();
	}

	/** Adds value to the saved list named key. */
	public void appendLocalValue(String key, String value) {
		// The set is copied because the one getStringSet returns must not be modified. Adding a
		// value already present leaves the list unchanged.
		Set<String> values = new HashSet<String>(prefs().getStringSet(key, new HashSet<String>()));
		values.add(value);
		prefs().edit().putStringSet(key, values).commit();
	}

	/** True when value is in the saved list named key. */
	public boolean containsLocalValue(String key, String value) {
		// Only reads, so no copy is needed. A missing key gives an empty set and therefore false.
		return prefs().getStringSet(key, new HashSet<String>()).contains(value);
	}
}
