/*
 * Checks ConfigService two ways: getDefaultConfig is read from the app's bundled config, and
 * configDataParser is fed a hand-built XML string through a pull parser to pin down how it treats
 * whitespace, repeated blocks, attributes and absent sections.
 */
package com.quanonix.ticket.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Xml;

import com.quanonix.ticket.model.Config;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ConfigServiceTest {

	@Test
	public void defaultConfigReadsTheShippedConfigXml() throws Exception {
		Config config = ConfigService.getDefaultConfig(RuntimeEnvironment.getApplication());
		assertEquals("北京", config.getAppCity());
		assertEquals("", config.getBaiduMapKey());
		assertEquals(Map.of("default", "请到影城前台办理会员卡"), config.getBindMemberCardTip().getCinemaTips());
		assertEquals("default", config.getScreenTicketType().getScreen());
		assertEquals(List.of("普通票"), config.getScreenTicketType().getListTicketType());
		assertEquals(List.of("会员票"), config.getScreenTicketType().getListMBCTicketType());
		assertEquals(List.of("周二"), config.getScreenMBCTicketTypeForDiscount().getDate());
		assertEquals(List.of("cinema_detail.jpg"), config.getCinemaDetialimages().getImageList());
	}

	@Test
	public void parserKeepsRawTextLastImageBlockAndFirstAttributeKeys() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		// The city text has spaces on both sides, the image block appears twice, and the tip
		// element carries two attributes, so each assertion below isolates one parsing rule.
		parser.setInput(new StringReader("<Config><AppCity> 上海 </AppCity>"
				+ "<CinemaDetialImages><image>a.jpg</image></CinemaDetialImages>"
				+ "<CinemaDetialImages><image>b.jpg</image></CinemaDetialImages>"
				+ "<BindMemberCardTip><LinkId id=\"7\" key=\"k\">tip</LinkId></BindMemberCardTip></Config>"));
		Config config = ConfigService.configDataParser(parser);
		// The element text is stored untrimmed.
		assertEquals(" 上海 ", config.getAppCity());
		// A second CinemaDetialImages block replaces the first block's list rather than adding to
		// it, so only b.jpg survives.
		assertEquals(List.of("b.jpg"), config.getCinemaDetialimages().getImageList());
		// The tip map's key comes from the first attribute, id, and the key attribute is ignored.
		assertEquals(Map.of("7", "tip"), config.getBindMemberCardTip().getCinemaTips());
		// Sections missing from the XML stay null rather than becoming empty objects.
		assertNull(config.getScreenTicketType());
		assertNull(config.getScreenMBCTicketTypeForDiscount());
	}
}
