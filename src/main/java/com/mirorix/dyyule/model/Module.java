/*
 * A mutable bean for one picture: its URL, praise and depraise counts as strings, the favourite
 * state, and the praise and depraise flags. It also holds two lists of Comment. Both lists are
 * public and created with the object, so callers add to or clear them directly and never see null.
 */
package com.mirorix.dyyule.model;

import java.util.ArrayList;

/**
 * The picture-detail model. comments holds all comments, hotComments the hot ones; hotListLoaded
 * and hotCount tell the hot list. collectState "0" means not a favourite.
 */
public class Module {
	/**
	 * Public and non-final, so code may also replace the list; holders of the old reference then
	 * keep the old one.
	 */
	public ArrayList<Comment> comments = new ArrayList<Comment>();
	public ArrayList<Comment> hotComments = new ArrayList<Comment>();
	private String id;
	private String pictureUrl;
	private String praiseCount;
	private String depraiseCount;
	private String collectState;
	/**
	 * An int, unlike the string counts; starts at 0.
	 */
	private int hotCount;
	/**
	 * Starts false, so the hot list counts as not loaded until set.
	 */
	private boolean hotListLoaded;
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

	public String getCollectState() {
		return collectState;
	}

	public void setCollectState(String collectState) {
		this.collectState = collectState;
	}

	public int getHotCount() {
		return hotCount;
	}

	public void setHotCount(int hotCount) {
		this.hotCount = hotCount;
	}

	public boolean isHotListLoaded() {
		return hotListLoaded;
	}

	public void setHotListLoaded(boolean hotListLoaded) {
		this.hotListLoaded = hotListLoaded;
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
