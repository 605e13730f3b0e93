/*
 * Plain bean for the cinema's settings. All thirty-three scalar values are Strings, so flags,
 * counts and times stay unparsed, and four nested beans sit beside them: MemberCardBindTip,
 * ScreenTicketType, ScreenMBCTicketTypeForDiscount and CinemaDetialImages. Nothing validates or
 * defaults a value, so each getter returns null until its setter has run, and callers must check
 * and parse what they use.
 */
package com.quanonix.ticket.model;

/**
 * 影城配置, 由ConfigService从配置XML读出, 每个值为元素的原文
 */
public class Config {

	/**
	 * Like every scalar here, time-named fields such as this one and loginTime are kept as text
	 * with no format enforced.
	 */
	private String deployTime;
	private String appWelcome;
	private String appCity;
	/**
	 * Flags are kept as text, not booleans, so code reading them compares strings and must decide
	 * for itself what null or an unexpected value means.
	 */
	private String createMemberCardFlg;
	private String marketPriceFlg;
	private String unfoldShowFlag;
	private String loginTime;
	private String baiduMapKey;
	/**
	 * Fields whose names start with one lowercase letter followed by capitals, such as this one
	 * and aLIFee, get accessors like getMBCOrderSuccessNotice. By the JavaBeans naming rule the
	 * property is then MBCOrderSuccessNotice, not the field's name, which matters to any tool that
	 * maps values by property or by field.
	 */
	private String mBCOrderSuccessNotice;
	private String mBCBookedSuccessNotice;
	private String otherOrderSuccessNotice;
	private String selectSeatNotice;
	private String payMethodBookingNotice;
	private String payMethodBuyNotice;
	private String memberCardBindingOption;
	private String theatreModule;
	private String showCinemaScheduleNotice;
	private String hallNotice;
	private String mBCInfoOnlyAllowModifyPhoneNum;
	private String buyNotice;
	private String bookNotice;
	private String ticketTypeAutoSelect;
	private String mBCBuyTicketsShowConfirmId;
	private String mBCAllInOne;
	private String mBCLoginForbidden;
	private String showFilmPage;
	private String copyrightShow;
	private String showLocationSelectorFirstLaunch;
	private String modifyMBCInfosAccordingToIDCard;
	/**
	 * To use a count such as this one or reChargeTimes as a number, it must be parsed, for example
	 * with AndroidUtil.stringChangeNum, which trims the text and then throws on null or
	 * non-numeric input.
	 */
	private String guidePageCount;
	private String aLIFee;
	private String reChargeTimes;
	private String memberCardBindHint;
	/**
	 * Nested objects are held by reference: a getter returns the very instance its setter
	 * received, so changes made through it show in this Config.
	 */
	private MemberCardBindTip bindMemberCardTip;
	private ScreenTicketType screenTicketType;
	private ScreenMBCTicketTypeForDiscount screenMBCTicketTypeForDiscount;
	/**
	 * Field and accessors spell cinemaDetialimages with a lowercase i, unlike the class
	 * CinemaDetialImages; renaming one without the others would split the property for any tool
	 * that maps by bean name.
	 */
	private CinemaDetialImages cinemaDetialimages;

	public String getDeployTime() {
		return deployTime;
	}

	public void setDeployTime(String deployTime) {
		this.deployTime = deployTime;
	}

	public String getAppWelcome() {
		return appWelcome;
	}

	public void setAppWelcome(String appWelcome) {
		this.appWelcome = appWelcome;
	}

	public String getAppCity() {
		return appCity;
	}

	public void setAppCity(String appCity) {
		this.appCity = appCity;
	}

	public String getCreateMemberCardFlg() {
		return createMemberCardFlg;
	}

	public void setCreateMemberCardFlg(String createMemberCardFlg) {
		this.createMemberCardFlg = createMemberCardFlg;
	}

	public String getMarketPriceFlg() {
		return marketPriceFlg;
	}

	public void setMarketPriceFlg(String marketPriceFlg) {
		this.marketPriceFlg = marketPriceFlg;
	}

	public String getUnfoldShowFlag() {
		return unfoldShowFlag;
	}

	public void setUnfoldShowFlag(String unfoldShowFlag) {
		this.unfoldShowFlag = unfoldShowFlag;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getBaiduMapKey() {
		return baiduMapKey;
	}

	public void setBaiduMapKey(String baiduMapKey) {
		this.baiduMapKey = baiduMapKey;
	}

	public String getMBCOrderSuccessNotice() {
		return mBCOrderSuccessNotice;
	}

	public void setMBCOrderSuccessNotice(String mBCOrderSuccessNotice) {
		this.mBCOrderSuccessNotice = mBCOrderSuccessNotice;
	}

	public String getMBCBookedSuccessNotice() {
		return mBCBookedSuccessNotice;
	}

	public void setMBCBookedSuccessNotice(String mBCBookedSuccessNotice) {
		this.mBCBookedSuccessNotice = mBCBookedSuccessNotice;
	}

	public String getOtherOrderSuccessNotice() {
		return otherOrderSuccessNotice;
	}

	public void setOtherOrderSuccessNotice(String otherOrderSuccessNotice) {
		this.otherOrderSuccessNotice = otherOrderSuccessNotice;
	}

	public String getSelectSeatNotice() {
		return selectSeatNotice;
	}

	public void setSelectSeatNotice(String selectSeatNotice) {
		this.selectSeatNotice = selectSeatNotice;
	}

	public String getPayMethodBookingNotice() {
		return payMethodBookingNotice;
	}

	public void setPayMethodBookingNotice(String payMethodBookingNotice) {
		this.payMethodBookingNotice = payMethodBookingNotice;
	}

	public String getPayMethodBuyNotice() {
		return payMethodBuyNotice;
	}

	public void setPayMethodBuyNotice(String payMethodBuyNotice) {
		this.payMethodBuyNotice = payMethodBuyNotice;
	}

	public String getMemberCardBindingOption() {
		return memberCardBindingOption;
	}

	public void setMemberCardBindingOption(String memberCardBindingOption) {
		this.memberCardBindingOption = memberCardBindingOption;
	}

	public String getTheatreModule() {
		return theatreModule;
	}

	public void setTheatreModule(String theatreModule) {
		this.theatreModule = theatreModule;
	}

	public String getShowCinemaScheduleNotice() {
		return showCinemaScheduleNotice;
	}

	public void setShowCinemaScheduleNotice(String showCinemaScheduleNotice) {
		this.showCinemaScheduleNotice = showCinemaScheduleNotice;
	}

	public String getHallNotice() {
		return hallNotice;
	}

	public void setHallNotice(String hallNotice) {
		this.hallNotice = hallNotice;
	}

	public String getMBCInfoOnlyAllowModifyPhoneNum() {
		return mBCInfoOnlyAllowModifyPhoneNum;
	}

	public void setMBCInfoOnlyAllowModifyPhoneNum(String mBCInfoOnlyAllowModifyPhoneNum) {
		this.mBCInfoOnlyAllowModifyPhoneNum = mBCInfoOnlyAllowModifyPhoneNum;
	}

	public String getBuyNotice() {
		return buyNotice;
	}

	public void setBuyNotice(String buyNotice) {
		this.buyNotice = buyNotice;
	}

	public String getBookNotice() {
		return bookNotice;
	}

	public void setBookNotice(String bookNotice) {
		this.bookNotice = bookNotice;
	}

	public String getTicketTypeAutoSelect() {
		return ticketTypeAutoSelect;
	}

	public void setTicketTypeAutoSelect(String ticketTypeAutoSelect) {
		this.ticketTypeAutoSelect = ticketTypeAutoSelect;
	}

	public String getMBCBuyTicketsShowConfirmId() {
		return mBCBuyTicketsShowConfirmId;
	}

	public void setMBCBuyTicketsShowConfirmId(String mBCBuyTicketsShowConfirmId) {
		this.mBCBuyTicketsShowConfirmId = mBCBuyTicketsShowConfirmId;
	}

	public String getMBCAllInOne() {
		return mBCAllInOne;
	}

	public void setMBCAllInOne(String mBCAllInOne) {
		this.mBCAllInOne = mBCAllInOne;
	}

	public String getMBCLoginForbidden() {
		return mBCLoginForbidden;
	}

	public void setMBCLoginForbidden(String mBCLoginForbidden) {
		this.mBCLoginForbidden = mBCLoginForbidden;
	}

	public String getShowFilmPage() {
		return showFilmPage;
	}

	public void setShowFilmPage(String showFilmPage) {
		this.showFilmPage = showFilmPage;
	}

	public String getCopyrightShow() {
		return copyrightShow;
	}

	public void setCopyrightShow(String copyrightShow) {
		this.copyrightShow = copyrightShow;
	}

	public String getShowLocationSelectorFirstLaunch() {
		return showLocationSelectorFirstLaunch;
	}

	public void setShowLocationSelectorFirstLaunch(String showLocationSelectorFirstLaunch) {
		this.showLocationSelectorFirstLaunch = showLocationSelectorFirstLaunch;
	}

	public String getModifyMBCInfosAccordingToIDCard() {
		return modifyMBCInfosAccordingToIDCard;
	}

	public void setModifyMBCInfosAccordingToIDCard(String modifyMBCInfosAccordingToIDCard) {
		this.modifyMBCInfosAccordingToIDCard = modifyMBCInfosAccordingToIDCard;
	}

	public String getGuidePageCount() {
		return guidePageCount;
	}

	public void setGuidePageCount(String guidePageCount) {
		this.guidePageCount = guidePageCount;
	}

	/**
	 * getALIFee and setALIFee make the bean property ALIFee while the field is aLIFee.
	 */
	public String getALIFee() {
		return aLIFee;
	}

	public void setALIFee(String aLIFee) {
		this.aLIFee = aLIFee;
	}

	public String getReChargeTimes() {
		return reChargeTimes;
	}

	public void setReChargeTimes(String reChargeTimes) {
		this.reChargeTimes = reChargeTimes;
	}

	public String getMemberCardBindHint() {
		return memberCardBindHint;
	}

	public void setMemberCardBindHint(String memberCardBindHint) {
		this.memberCardBindHint = memberCardBindHint;
	}

	public MemberCardBindTip getBindMemberCardTip() {
		return bindMemberCardTip;
	}

	public void setBindMemberCardTip(MemberCardBindTip bindMemberCardTip) {
		this.bindMemberCardTip = bindMemberCardTip;
	}

	public ScreenTicketType getScreenTicketType() {
		return screenTicketType;
	}

	public void setScreenTicketType(ScreenTicketType screenTicketType) {
		this.screenTicketType = screenTicketType;
	}

	public ScreenMBCTicketTypeForDiscount getScreenMBCTicketTypeForDiscount() {
		return screenMBCTicketTypeForDiscount;
	}

	public void setScreenMBCTicketTypeForDiscount(ScreenMBCTicketTypeForDiscount screenMBCTicketTypeForDiscount) {
		this.screenMBCTicketTypeForDiscount = screenMBCTicketTypeForDiscount;
	}

	public CinemaDetialImages getCinemaDetialimages() {
		return cinemaDetialimages;
	}

	public void setCinemaDetialimages(CinemaDetialImages cinemaDetialimages) {
		this.cinemaDetialimages = cinemaDetialimages;
	}
}
