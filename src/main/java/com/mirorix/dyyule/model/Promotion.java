package com.mirorix.dyyule.model;

/**
 * A challenge detail: rating, count of players nearby, tags the screenshot URLs, description.
 */
public class Promotion {
	private float rating;
	private int count;
	private String[] tags;
	private String description;
	private int sortOrder;
	private String name;

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setName(String name) {
		this.name = name;
	}
}
