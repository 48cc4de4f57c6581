package com.mirorix.dyyule.model;

import java.util.ArrayList;

/**
 * The picture-detail model: name the picture id (also read as id), summary the picture URL
 * (also read as imageUrl), content and image the like and dislike counts, title the favourite state
 * (also set and read as favorState), visible liked (also set as praised), locked disliked (also set
 * as depraised). items holds all comments, subModules the hot ones; completed and order tell the hot list.
 */
public class Module {
	public ArrayList<Comment> items = new ArrayList<Comment>();
	public ArrayList<Comment> subModules = new ArrayList<Comment>();
	private String name;
	private String summary;
	private String content;
	private String image;
	private String favorState;
	private int order;
	private boolean completed;
	private boolean praised;
	private boolean depraised;

	public String getName() {
		return name;
	}

	public String getId() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public String getImageUrl() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return favorState;
	}

	public String getFavorState() {
		return favorState;
	}

	public void setTitle(String favorState) {
		this.favorState = favorState;
	}

	public void setFavorState(String favorState) {
		this.favorState = favorState;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isVisible() {
		return praised;
	}

	public void setVisible(boolean praised) {
		this.praised = praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	public boolean isLocked() {
		return depraised;
	}

	public void setLocked(boolean depraised) {
		this.depraised = depraised;
	}

	public void setDepraised(boolean depraised) {
		this.depraised = depraised;
	}
}
