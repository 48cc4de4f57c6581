/*
 * A plain holder of the current user, with one getter and setter per field. The string fields
 * start as "" rather than null, so readers such as GlobalState get empty text before any login.
 * loginType starts at 0, the account value.
 */
package com.mirorix.dyyule.app;

/**
 * The logged-in user (MyApp.state), filled from the 001/002/054 replies.
 */
public class MyAppState {
	/**
	 * Starts false; only setLoggedIn changes it.
	 */
	private boolean loggedIn;
	/** 0 account, 1 QQ, 2 Sina Weibo */
	private int loginType;
	/** the account is the user id */
	private String account = "";
	private String nickname = "";
	private String avatarUrl = "";
	/** "1" male, "0" female */
	private String gender = "";
	private String level = "";
	private String gold = "";
	private String experience = "";

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}
}
