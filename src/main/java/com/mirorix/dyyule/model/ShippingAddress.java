package com.mirorix.dyyule.model;

/**
 * A picture-list row: street the picture id, city the image URL, province the text, district,
 * zip and detail the like, dislike and comment counts, label the favourite state. praised (read as
 * isDefault) and depraised (read as isVerified) are the vote flags.
 */
public class ShippingAddress {
	private String phone;
	private String street;
	private String city;
	private String province;
	private String district;
	private String detail;
	private String zip;
	private String label;
	private boolean praised;
	private boolean depraised;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isDefault() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	public boolean isVerified() {
		return depraised;
	}

	public void setDepraised(boolean depraised) {
		this.depraised = depraised;
	}
}
