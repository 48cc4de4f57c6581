package com.mirorix.dyyule.model;

/**
 * An ad banner: title is the action code ("1" app details, "3" first tab, "4" share),
 * url its target and iconUrl the image. Equal when all three match, so parseAds drops repeats.
 */
public class Banner {
	private String title;
	private String url;
	private String iconUrl;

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

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Banner))
			return false;
		Banner b = (Banner) o;
		return (title + "&" + url + "&" + iconUrl).equals(b.title + "&" + b.url + "&" + b.iconUrl);
	}

	@Override
	public int hashCode() {
		return (title + "&" + url + "&" + iconUrl).hashCode();
	}
}
