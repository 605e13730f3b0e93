/*
 * Holds the per-booking seat limit as text; the tests show "2" limits selection to two seats.
 */
package com.quanonix.ticket.model;

/**
 * 影城配置
 */
public class CinemaConfig {

	private String maxTicketsPerBooking;

	public String getMaxTicketsPerBooking() {
		return maxTicketsPerBooking;
	}

	public void setMaxTicketsPerBooking(String maxTicketsPerBooking) {
		this.maxTicketsPerBooking = maxTicketsPerBooking;
	}
}
