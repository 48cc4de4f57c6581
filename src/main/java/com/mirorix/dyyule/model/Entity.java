/*
 * A base bean with title and url, both null until set. Being Serializable lets subclasses such as
 * Game travel in Intent extras, so any field added to a subclass must be serializable too.
 */
package com.mirorix.dyyule.model;

import java.io.Serializable;

/**
 * A server record with a title and a url; Game extends it and is passed in Intents.
 */
public class Entity implements Serializable {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
