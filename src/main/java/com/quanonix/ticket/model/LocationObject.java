/*
 * A plain bean holding one string, cityPinyin, which stays null until set.
 */
package com.quanonix.ticket.model;

/**
 * 城市定位对象
 */
public class LocationObject {

	private String cityPinyin;

	public String getCityPinyin() {
		return cityPinyin;
	}

	public void setCityPinyin(String cityPinyin) {
		this.cityPinyin = cityPinyin;
	}
}
