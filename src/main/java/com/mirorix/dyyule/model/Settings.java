/*
 * One bean serves both kinds of row: a comment row fills content, time and rating, and a rank row
 * fills score. The user name and avatar are shared by both. Every field is a string and stays null
 * until set, so a comment row's score is null.
 */
package com.mirorix.dyyule.model;

/**
 * A row of the app-detail lists: a comment (with its rating) or a rank (with its score).
 */
public class Settings {
	private String id;
	private String content;
	private String time;
	private String rating;
	private String userName;
	private String avatarUrl;
	/**
	 * Null for comment rows, so code showing a rank must not assume it is set.
	 */
	private String score;

	public void setId(String id) {
		this.id = id;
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

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
