/*
 * A mutable comment bean whose id, text, time, praise count and author fields are all strings,
 * null until set. The praised flag starts false.
 */
package com.mirorix.dyyule.model;

/**
 * A picture comment.
 */
public class Comment {
	private String id;
	/**
	 * Kept as a string, so a change in praises means parsing, adjusting and writing back.
	 */
	private String praiseCount;
	private String content;
	private String time;
	private String avatarUrl;
	private String userName;
	private String userId;
	private boolean praised;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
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

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isPraised() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}
}
