/*
 * A plain bean pairing one screen string with two separate lists of ticket type strings,
 * listTicketType and listMBCTicketType; each list is stored and returned as the same instance and
 * is null until set.
 */
package com.quanonix.ticket.model;

import java.util.List;

/**
 * 影厅可用的票类及会员卡票类
 */
public class ScreenTicketType {

	private String screen;
	private List<String> listTicketType;
	private List<String> listMBCTicketType;

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public List<String> getListTicketType() {
		return listTicketType;
	}

	public void setListTicketType(List<String> listTicketType) {
		this.listTicketType = listTicketType;
	}

	public List<String> getListMBCTicketType() {
		return listMBCTicketType;
	}

	public void setListMBCTicketType(List<String> listMBCTicketType) {
		this.listMBCTicketType = listMBCTicketType;
	}
}
