/*
 * A mutable bean. Here playerCount is an int, while Game keeps its player count as a string.
 * sortOrder and size can be set but not read back.
 */
package com.mirorix.dyyule.model;

/**
 * A challenge detail: rating, count of players nearby, screenshot URLs, description.
 */
public class Promotion {
	private float rating;
	private int playerCount;
	/**
	 * Stored and returned as the same array reference, so a caller that changes its elements
	 * changes this record.
	 */
	private String[] screenshotUrls;
	private String description;
	private int sortOrder;
	private String size;

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public String[] getScreenshotUrls() {
		return screenshotUrls;
	}

	public void setScreenshotUrls(String[] screenshotUrls) {
		this.screenshotUrls = screenshotUrls;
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

	public void setSize(String size) {
		this.size = size;
	}
}
