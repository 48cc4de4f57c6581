/*
 * An eagerly created singleton. Both methods read MyApp.state on every call, so they always
 * reflect the latest login.
 */
package com.mirorix.dyyule.model;

import com.mirorix.dyyule.app.MyApp;

/**
 * Login state as the rank screen asks for it. It keeps nothing itself: it answers from MyApp.state,
 * the one user state.
 */
public class GlobalState {
	private static GlobalState instance = new GlobalState();

	public static GlobalState getInstance() {
		return instance;
	}

	public boolean isLoggedIn() {
		return MyApp.state.isLoggedIn();
	}

	/** The name shown for the logged-in user. */
	public String getNickname() {
		return MyApp.state.getNickname();
	}
}
