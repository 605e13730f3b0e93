/*
 * Builds cities whose pinyin comes from getPYString, sorts them, and checks both the order and
 * that the sort works in place.
 */
package com.quanonix.ticket.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quanonix.ticket.model.LocationObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SortUtilTest {

	@Test
	public void sortsCitiesByPinyinWithHashFirstInPlace() {
		List<LocationObject> cities = new ArrayList<LocationObject>();
		for (String city : new String[] { "上海", "北京", "亍", "广州" }) {
			LocationObject location = new LocationObject();
			// 亍 yields "#", as PinyinUtilTest shows, so one entry has a non-letter key.
			location.setCityPinyin(PinyinUtil.getPYString(city));
			cities.add(location);
		}
		// The returned list is the same object that was passed in, so the input list itself is
		// reordered.
		assertSame(cities, SortUtil.sortByLocationObject(cities));
		List<String> pinyin = new ArrayList<String>();
		for (LocationObject location : cities)
			pinyin.add(location.getCityPinyin());
		// The non-letter "#" key must come ahead of every letter key.
		assertEquals(List.of("#", "bj", "gz", "sh"), pinyin);
	}
}
