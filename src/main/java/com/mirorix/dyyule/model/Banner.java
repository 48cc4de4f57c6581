/*
 * Compares banners by the triple key(), and hashCode uses the same key, so equal banners collapse
 * in hash sets.
 */
package com.mirorix.dyyule.model;

/**
 * An ad banner: title is the action code ("1" app details, "3" first tab, "4" share),
 * url its target and iconUrl the image. Equal when all three match, so parseAds drops repeats.
 */
public class Banner extends Entity {
	private String iconUrl;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Joined with "&"; a null field becomes the text "null", so banners with matching null fields
	 * still compare equal.
	 */
	private String key() {
		return getTitle() + "&" + getUrl() + "&" + iconUrl;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Banner && key().equals(((Banner) o).key());
	}

	@Override
	public int hashCode() {
		return key().hashCode();
	}
}
