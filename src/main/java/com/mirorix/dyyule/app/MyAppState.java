package com.mirorix.dyyule.app;

/**
 * The logged-in user (MyApp.state), filled from the 001/002/054 replies. Callers use several
 * names for one value; each value has one field.
 */
public class MyAppState {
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

	public boolean isLogin() {
		return loggedIn;
	}

	public boolean hasUser() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public int getLoginType() {
		return loginType;
	}

	/** Not 0 (third-party login): the avatar is shown rounded. */
	public int getIconType() {
		return loginType;
	}

	public int getAvatarMode() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getUserId() {
		return account;
	}

	public String getUid() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickName() {
		return nickname;
	}

	public String getUserName() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNickName(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getIconUrl() {
		return avatarUrl;
	}

	public String getUserIcon() {
		return avatarUrl;
	}

	public String getUser() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setAvatar(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getSex() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setSex(String gender) {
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
