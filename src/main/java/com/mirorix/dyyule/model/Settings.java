package com.mirorix.dyyule.model;

/**
 * A row of the app-detail lists: icon the avatar, cover the name, summary the comment text,
 * link the time, extra the rank score.
 */
public class Settings {
	private String appId;
	private String summary;
	private String link;
	private String appSecret;
	private String cover;
	private String icon;
	private String extra;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
