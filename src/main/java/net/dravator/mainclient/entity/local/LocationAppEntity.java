/*
 * Describes one app entry with name, logo, score, download count, like and follow counts and
 * display fields, as a plain bean with no logic.
 */
package net.dravator.mainclient.entity.local;

public class LocationAppEntity {
	/**
	 * Every field starts as an empty string, so each getter returns non-null unless its setter was
	 * given null.
	 */
	private String id = "";

	private String appName = "";

	private String appLogo = "";

	/**
	 * The score and the counts below are kept as strings, so any arithmetic or sorting needs
	 * parsing first, and the empty default is not a number.
	 */
	private String appScore = "";

	private String appDownloadCount = "";

	private String goodNum = "";

	private String attentionNum = "";

	private String showType = "";

	/**
	 * This class attaches no meaning to showType or showData values and stores them as given.
	 */
	private String showData = "";
	
	private String sTitle = "";

	/**
	 * The accessor names follow the field sTitle, hence getsTitle and setsTitle rather than
	 * getSTitle.
	 */
	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getShowData() {
		return showData;
	}

	public void setShowData(String showData) {
		this.showData = showData;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppLogo() {
		return appLogo;
	}

	public void setAppLogo(String appLogo) {
		this.appLogo = appLogo;
	}

	/**
	 * @return the appScore
	 */
	public String getAppScore() {
		return appScore;
	}

	/**
	 * @param appScore
	 *            the appScore to set
	 */
	public void setAppScore(String appScore) {
		this.appScore = appScore;
	}

	/**
	 * @return the appDownloadCount
	 */
	public String getAppDownloadCount() {
		return appDownloadCount;
	}

	/**
	 * @param appDownloadCount
	 *            the appDownloadCount to set
	 */
	public void setAppDownloadCount(String appDownloadCount) {
		this.appDownloadCount = appDownloadCount;
	}

	/**
	 * @return the goodNum
	 */
	public String getGoodNum() {
		return goodNum;
	}

	/**
	 * @param goodNum
	 *            the goodNum to set
	 */
	public void setGoodNum(String goodNum) {
		this.goodNum = goodNum;
	}

	/**
	 * @return the attentionNum
	 */
	public String getAttentionNum() {
		return attentionNum;
	}

	/**
	 * @param attentionNum
	 *            the attentionNum to set
	 */
	public void setAttentionNum(String attentionNum) {
		this.attentionNum = attentionNum;
	}
}
