/*
 * Holds one favourites row. Pictures and jokes share this one shape, told apart by type. Counts
 * are kept as strings, and the two vote flags start false.
 */
package com.mirorix.dyyule.model;

/**
 * A favourites row: type "IMG" is a picture.
 */
public class Track {
	/**
	 * There is no collectState field, unlike the list rows.
	 */
	private String id;
	private String pictureUrl;
	private String content;
	private String praiseCount;
	private String depraiseCount;
	private String commentCount;
	/**
	 * A string, so test it with "IMG".equals(getType()). Any other value, null included, is not a
	 * picture.
	 */
	private String type;
	/**
	 * False until setPraised or setDepraised is called; the two flags are independent.
	 */
	private boolean praised;
	private boolean depraised;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
