/*
 * A plain bean: both fields are null until set, and the map is stored and returned as the same
 * instance, so callers' edits reach it.
 */
package com.quanonix.ticket.model;

import java.util.Map;

/**
 * 绑定会员卡提示: 说明及各影城的提示(LinkId的键 → 文字)
 */
public class MemberCardBindTip {

	private String feature;
	private Map<String, String> cinemaTips;

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public Map<String, String> getCinemaTips() {
		return cinemaTips;
	}

	public void setCinemaTips(Map<String, String> cinemaTips) {
		this.cinemaTips = cinemaTips;
	}
}
