/*
 * Holds one challenge comment row. The text fields come from the server, the praise and depraise
 * counts are strings, and two local booleans record votes, both false at first.
 */
package com.mirorix.dyyule.model;

/**
 * A challenge comment row.
 */
public class UserProfile {
	private String id;
	/**
	 * Only a setter exists, so rating is stored but never read through this class.
	 */
	private String rating;
	private String avatarUrl;
	private String userName;
	private String content;
	/**
	 * When this is in the server's yyyy-MM-dd HH:mm:ss form, AppUtils.formatTimeAgo turns it into
	 * relative text; any other text comes back from that method unchanged.
	 */
	private String time;
	/**
	 * The counts are strings and need parsing before any arithmetic.
	 */
	private String praiseCount;
	private String depraiseCount;
	private boolean praised;
	private boolean depraised;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public String getDepraiseCount() {
		return depraiseCount;
	}

	public void setDepraiseCount(String depraiseCount) {
		this.depraiseCount = depraiseCount;
	}

	public boolean isPraised() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	public boolean isDepraised() {
		return depraised;
	}

	public void setDepraised(boolean depraised) {
		this.depraised = depraised;
	}
}
