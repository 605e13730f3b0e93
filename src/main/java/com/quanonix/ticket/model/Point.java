/*
 * Mutable pair of doubles; set copies the other point's values instead of sharing that object.
 */
package com.quanonix.ticket.model;

/**
 * 座位图上的点
 */
public class Point {
	public double x;
	public double y;

	public Point() {
	}

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void set(Point point) {
		x = point.x;
		y = point.y;
	}
}
