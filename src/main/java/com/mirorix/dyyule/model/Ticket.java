/*
 * Holds one joke-list row. The server's values are kept as strings, and an optional picture and an
 * optional hot comment are carried alongside the joke itself. The two vote flags are plain
 * booleans that start false until a setter changes them.
 */
package com.mirorix.dyyule.model;

/**
 * A joke-list row: pictureUrl "" when there is none; hotCommentId "" when there is no hot comment.
 * collectState "0" means not a favourite.
 */
public class Ticket {
	/**
	 * Write-only here: there is no getter, so the time stored is never read through this class.
	 */
	private String time;
	private String id;
	private String pictureUrl;
	private String content;
	/**
	 * The three counts are strings as received, so a count must be parsed before it can be
	 * incremented or compared numerically.
	 */
	private String praiseCount;
	private String depraiseCount;
	private String commentCount;
	/**
	 * The hot-comment id, user and content have separate setters, and nothing here keeps them
	 * consistent. A row with hotCommentId "" may still carry whatever user or content was set.
	 */
	private String hotCommentId;
	private String hotCommentUser;
	private String hotCommentContent;
	/**
	 * Checked by string value, so use equals rather than == when testing for "0".
	 */
	private String collectState;
	/**
	 * Both flags default to false and are independent fields; nothing here stops both being true
	 * at once.
	 */
	private boolean praised;
	private boolean depraised;

	public void setTime(String time) {
		this.time = time;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getHotCommentId() {
		return hotCommentId;
	}

	public void setHotCommentId(String hotCommentId) {
		this.hotCommentId = hotCommentId;
	}

	public String getHotCommentUser() {
		return hotCommentUser;
	}

	public void setHotCommentUser(String hotCommentUser) {
		this.hotCommentUser = hotCommentUser;
	}

	public String getHotCommentContent() {
		return hotCommentContent;
	}

	public void setHotCommentContent(String hotCommentContent) {
		this.hotCommentContent = hotCommentContent;
	}

	public String getCollectState() {
		return collectState;
	}

	public void setCollectState(String collectState) {
		this.collectState = collectState;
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
