/*
 * Holds one picture-list row as plain fields. The server's values, counts included, are kept as
 * strings. praised and depraised are booleans that start false and change only through their
 * setters.
 */
package com.mirorix.dyyule.model;

/**
 * A picture-list row. collectState "0" means not a favourite.
 */
public class ShippingAddress {
	/**
	 * Has a setter but no getter, so nothing in this class reads the value back.
	 */
	private String type;
	private String id;
	private String pictureUrl;
	private String content;
	/**
	 * Kept as the text received, not parsed. Any arithmetic needs a parse first, and a null or
	 * non-numeric value fails at that point.
	 */
	private String praiseCount;
	private String commentCount;
	private String depraiseCount;
	/**
	 * Compare with equals, since it is a string: "0".equals(getCollectState()) is the
	 * not-a-favourite case.
	 */
	private String collectState;
	/**
	 * False on a new object; only setPraised and setDepraised change these two flags.
	 */
	private boolean praised;
	private boolean depraised;

	public void setType(String type) {
		this.type = type;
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

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getDepraiseCount() {
		return depraiseCount;
	}

	public void setDepraiseCount(String depraiseCount) {
		this.depraiseCount = depraiseCount;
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
