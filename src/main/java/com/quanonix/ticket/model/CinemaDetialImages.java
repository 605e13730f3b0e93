/*
 * A plain bean holding one list of image strings, stored as given and null until set.
 */
package com.quanonix.ticket.model;

import java.util.List;

/**
 * 影城详情图片
 */
public class CinemaDetialImages {

	private List<String> imageList;

	public List<String> getImageList() {
		return imageList;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}
}
