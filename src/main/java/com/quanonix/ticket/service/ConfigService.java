/*
 * Builds a Config from XML configuration read through an XmlPullParser. getDefaultConfig opens the
 * bundled Config.xml asset and hands a parser to configDataParser. configDataParser walks every
 * event to the end of the document. Simple leaf elements go straight to string setters through
 * nextText. Grouped sections (member card tips, screen ticket types, discount dates, cinema
 * images) collect values into local holders while their children are read. Each group is attached
 * to the Config only when its closing tag is reached.
 */
package com.quanonix.ticket.service;

import android.content.Context;
import android.util.Xml;

import com.quanonix.ticket.model.CinemaDetialImages;
import com.quanonix.ticket.model.Config;
import com.quanonix.ticket.model.MemberCardBindTip;
import com.quanonix.ticket.model.ScreenMBCTicketTypeForDiscount;
import com.quanonix.ticket.model.ScreenTicketType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigService {

    /**
     * 从本地文件获取默认的配置信息
     */
    public static Config getDefaultConfig(Context ctx)
            throws IOException, XmlPullParserException {
        // The asset is opened outside the try, so a missing file throws IOException before there
        // is anything to close.
        InputStream is = ctx.getAssets().open("Config.xml");
        // The finally block closes the stream whether parsing returns or throws.
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the document itself.
            pullParser.setInput(is, null);
            // Right after setInput the parser sits on START_DOCUMENT, which configDataParser reads
            // as its first event.
            return configDataParser(pullParser);
        } finally {
            is.close();
        }
    }

    /**
     * 配置数据解析
     */
    public static Config configDataParser(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        Config config = new Config();

        // Parsing begins from the parser's current event rather than calling next() first, so it
        // covers whatever is left of the document from where the parser stands.
        int eventType = parser.getEventType();
        // These holders are created once per call and shared across the whole document. Child
        // elements are matched by name alone, with no check of their parent. So TicketType,
        // MBCTicketType, Date, Feature and LinkId values are gathered wherever they appear.
        // Repeated sections add to the same lists and objects.
        MemberCardBindTip memberCardBindTip = new MemberCardBindTip();
        ScreenTicketType screenTicketType = new ScreenTicketType();
        ScreenMBCTicketTypeForDiscount screenMBCTicketTypeForDiscount = new ScreenMBCTicketTypeForDiscount();
        List<String> listDate = new ArrayList<String>();
        List<String> listTicketType = new ArrayList<String>();
        List<String> listMBCTicketType = new ArrayList<String>();
        // Any image elements seen before the last CinemaDetialImages start tag are dropped when
        // this list is replaced.
        List<String> list = new ArrayList<String>();
        Map<String, String> cinemaTips = new HashMap<String, String>();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                // Names are tested in order and the first match breaks out of the switch, not the
                // loop. nextText() returns the element's text and leaves the parser on that
                // element's END_TAG. It throws XmlPullParserException if the element has child
                // elements.
                case XmlPullParser.START_TAG:

                    if ("DeployTime".equals(parser.getName())) {
                        config.setDeployTime(parser.nextText());
                        break;
                    }

                    if ("AppWelcome".equals(parser.getName())) {
                        config.setAppWelcome(parser.nextText());
                        break;
                    }

                    if ("AppCity".equals(parser.getName())) {
                        config.setAppCity(parser.nextText());
                        break;
                    }

                    if ("CreateMemberCardFlg".equals(parser.getName())) {
                        config.setCreateMemberCardFlg(parser.nextText());
                        break;
                    }

                    if ("MarketPriceFlg".equals(parser.getName())) {
                        config.setMarketPriceFlg(parser.nextText());
                        break;
                    }

                    if ("UnfoldShowFlag".equals(parser.getName())) {
                        config.setUnfoldShowFlag(parser.nextText());
                        break;
                    }

                    if ("LoginTime".equals(parser.getName())) {
                        config.setLoginTime(parser.nextText());
                        break;
                    }

                    // Only stops further checks. The Feature and LinkId children are picked up by
                    // their own branches and committed at the matching END_TAG.
                    if ("BindMemberCardTip".equals(parser.getName())) {
                        break;
                    }

                    if ("Feature".equals(parser.getName())) {
                        memberCardBindTip.setFeature(parser.nextText());
                        break;
                    }

                    if ("LinkId".equals(parser.getName())) {
                        // Arguments are evaluated left to right, so the attribute is read while
                        // still on the START_TAG. Reading it after nextText() would leave the
                        // parser on the END_TAG. The first attribute is used by position, whatever
                        // its name. For example, <LinkId id="7">x</LinkId> stores "7" → "x". A
                        // repeated key overwrites the earlier text.
                        cinemaTips.put(parser.getAttributeValue(0), parser.nextText());
                        break;
                    }

                    if ("BaiduMapKey".equals(parser.getName())) {
                        config.setBaiduMapKey(parser.nextText());
                        break;
                    }

                    if ("MBCOrderSuccessNotice".equals(parser.getName())) {
                        config.setMBCOrderSuccessNotice(parser.nextText());
                        break;
                    }

                    if ("MBCBookedSuccessNotice".equals(parser.getName())) {
                        config.setMBCBookedSuccessNotice(parser.nextText());
                        break;
                    }

                    if ("OtherOrderSuccessNotice".equals(parser.getName())) {
                        config.setOtherOrderSuccessNotice(parser.nextText());
                        break;
                    }

                    if ("SelectSeatNotice".equals(parser.getName())) {
                        config.setSelectSeatNotice(parser.nextText());
                        break;
                    }
                    if ("PayMethodBookingNotice".equals(parser.getName())) {
                        config.setPayMethodBookingNotice(parser.nextText());
                        break;
                    }
                    if ("PayMethodBuyNotice".equals(parser.getName())) {
                        config.setPayMethodBuyNotice(parser.nextText());
                        break;
                    }

                    if ("MemberCardBindingOption".equals(parser.getName())) {
                        config.setMemberCardBindingOption(parser.nextText());
                        break;
                    }

                    if ("TheatreModule".equals(parser.getName())) {
                        config.setTheatreModule(parser.nextText());
                        break;
                    }

                    if ("ShowCinemaScheduleNotice".equals(parser.getName())) {
                        config.setShowCinemaScheduleNotice(parser.nextText());
                        break;
                    }

                    if ("HallNotice".equals(parser.getName())) {
                        config.setHallNotice(parser.nextText());
                        break;
                    }
                    if ("MBCInfoOnlyAllowModifyPhoneNum".equals(parser.getName())) {
                        config.setMBCInfoOnlyAllowModifyPhoneNum(parser.nextText());
                        break;
                    }
                    if ("BuyNotice".equals(parser.getName())) {
                        config.setBuyNotice(parser.nextText());
                        break;
                    }
                    if ("BookNotice".equals(parser.getName())) {
                        config.setBookNotice(parser.nextText());
                        break;
                    }
                    if ("TicketTypeAutoSelect".equals(parser.getName())) {
                        config.setTicketTypeAutoSelect(parser.nextText());
                        break;
                    }
                    if ("MBCBuyTicketsShowConfirmId".equals(parser.getName())) {
                        config.setMBCBuyTicketsShowConfirmId(parser.nextText());
                        break;
                    }
                    if ("MBCAllInOne".equals(parser.getName())) {
                        config.setMBCAllInOne(parser.nextText());
                        break;
                    }
                    if ("MBCLoginForbidden".equals(parser.getName())) {
                        config.setMBCLoginForbidden(parser.nextText());
                        break;
                    }
                    if ("ShowFilmPage".equals(parser.getName())) {
                        config.setShowFilmPage(parser.nextText());
                        break;
                    }
                    if ("CopyrightShow".equals(parser.getName())) {
                        config.setCopyrightShow(parser.nextText());
                        break;
                    }
                    if ("ShowLocationSelectorFirstLaunch".equals(parser.getName())) {
                    	config.setShowLocationSelectorFirstLaunch(parser.nextText());
                        break;
                    }
                    if ("ScreenTicketType".equals(parser.getName())) {
                        // Only the screen attribute is kept here, null if absent. TicketType and
                        // MBCTicketType children fill their lists through their own branches.
                        screenTicketType.setScreen(parser.getAttributeValue(null, "screen"));
                        break;
                    }
                    if ("TicketType".equals(parser.getName())) {
                        listTicketType.add(parser.nextText());
                        break;
                    }
                    if ("MBCTicketType".equals(parser.getName())) {
                        listMBCTicketType.add(parser.nextText());
                        break;
                    }
                    if ("ModifyMBCInfosAccordingToIDCard".equals(parser.getName())) {
                        config.setModifyMBCInfosAccordingToIDCard(parser.nextText());
                        break;
                    }
                    if ("ScreenMBCTicketTypeForDiscount".equals(parser.getName())) {
                        screenMBCTicketTypeForDiscount.setScreen(parser.getAttributeValue(null, "screen"));
                        break;
                    }
                    if ("Date".equals(parser.getName())) {
                        listDate.add(parser.nextText());
                        break;
                    }
                    if ("GuidePageCount".equals(parser.getName())) {
                        config.setGuidePageCount(parser.nextText());
                        break;
                    }
                    if ("ALIFee".equals(parser.getName())) {
                        config.setALIFee(parser.nextText());
                        break;
                    }
                    if ("ReChargeTimes".equals(parser.getName())) {
                        config.setReChargeTimes(parser.nextText());
                        break;
                    }
                    if ("MemberCardBindHint".equals(parser.getName())) {
                        config.setMemberCardBindHint(parser.nextText());
                        break;
                    }
                    if ("CinemaDetialImages".equals(parser.getName())) {
                        // A new list on each opening tag means only the last CinemaDetialImages
                        // block's images are attached.
                        list = new ArrayList<String>();
                        break;
                    }
                    if ("image".equals(parser.getName())) {
                        list.add(parser.nextText());
                        break;
                    }
                    // Unrecognised elements are skipped, but the loop still visits their children,
                    // so a known child inside an unknown parent is still read.
                    break;
                // Groups are committed only when their END_TAG arrives. If a section is absent,
                // its Config setter is never called.
                case XmlPullParser.END_TAG:
                    if ("BindMemberCardTip".equals(parser.getName())) {
                        memberCardBindTip.setCinemaTips(cinemaTips);
                        config.setBindMemberCardTip(memberCardBindTip);
                        break;
                    }
                    if ("ScreenTicketType".equals(parser.getName())) {
                        screenTicketType.setListTicketType(listTicketType);
                        screenTicketType.setListMBCTicketType(listMBCTicketType);
                        // If ScreenTicketType appears twice, the same object is set again, with
                        // lists holding both sections' entries and the later screen attribute.
                        config.setScreenTicketType(screenTicketType);
                        break;
                    }
                    if ("ScreenMBCTicketTypeForDiscount".equals(parser.getName())) {
                        screenMBCTicketTypeForDiscount.setDate(listDate);
                        config.setScreenMBCTicketTypeForDiscount(screenMBCTicketTypeForDiscount);
                        break;
                    }
                    if ("CinemaDetialImages".equals(parser.getName())) {

                        // Unlike the other groups, a new CinemaDetialImages object is built on
                        // each closing tag.
                        CinemaDetialImages cinemaDetialimages = new CinemaDetialImages();
                        cinemaDetialimages.setImageList(list);
                        config.setCinemaDetialimages(cinemaDetialimages);
                        break;
                    }
                    break;
            }

            // After a nextText() call this steps past the leaf's END_TAG. Text and other event
            // types fall through the switch unhandled.
            eventType = parser.next();
        }
        // Fields whose elements were missing keep whatever Config's constructor gave them.
        return config;
    }

}
