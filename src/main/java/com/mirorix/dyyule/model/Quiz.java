/*
 * Holds a rating, an introduction, screenshot URLs and a size; only the introduction and the
 * screenshot array can be read back. The array is returned as the same reference that was stored.
 */
package com.mirorix.dyyule.model;

/**
 * An app detail.
 */
public class Quiz {
	private float rating;
	private String introduction;
	private String[] screenshotUrls;
	private String size;

	public void setRating(float rating) {
		this.rating = rating;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String[] getScreenshotUrls() {
		return screenshotUrls;
	}

	public void setScreenshotUrls(String[] screenshotUrls) {
		this.screenshotUrls = screenshotUrls;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
