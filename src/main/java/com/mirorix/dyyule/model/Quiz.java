package com.mirorix.dyyule.model;

/**
 * An app detail: title the introduction text, options the screenshot URLs.
 */
public class Quiz {
	private float score;
	private String title;
	private String[] options;
	private String name;

	public void setScore(float score) {
		this.score = score;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String[] getOptions() {
		return options;
	}

	public void setOptions(String[] options) {
		this.options = options;
	}

	public void setName(String name) {
		this.name = name;
	}
}
