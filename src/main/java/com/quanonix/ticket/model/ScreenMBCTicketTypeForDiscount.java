/*
 * A plain bean pairing one screen string with a list of date strings; the dates are kept unparsed
 * and the list is stored as given.
 */
package com.quanonix.ticket.model;

import java.util.List;

/**
 * 影厅会员卡优惠票类的适用日期
 */
public class ScreenMBCTicketTypeForDiscount {

	private String screen;
	private List<String> date;

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public List<String> getDate() {
		return date;
	}

	public void setDate(List<String> date) {
		this.date = date;
	}
}
