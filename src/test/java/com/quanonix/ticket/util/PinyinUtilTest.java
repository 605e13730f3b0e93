/*
 * Checks that getPYString gives each Chinese character its lowercase pinyin initial, keeps ASCII
 * letters, and writes # for characters it cannot place.
 */
package com.quanonix.ticket.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinUtilTest {

	@Test
	public void givesEachChineseCharactersInitialAndHashOutsideTheTable() {
		assertEquals("bjabc", PinyinUtil.getPYString("北京abc"));
		// 亍 lies in GBK's second level, past the first-level table.
		assertEquals("#", PinyinUtil.getPYString("亍"));
		// A control character encodes to one GBK byte.
		assertEquals("#a", PinyinUtil.getPYString("\n阿"));
	}
}
