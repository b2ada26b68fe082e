/*
 * Plain holder for one app entry. appScore, appDownloadCount, goodNum and attentionNum are kept as
 * strings, not numbers, so callers must parse them before doing arithmetic.
 */
package net.dravator.mainclient.entity;

/**
 * 应用那里的
 * 
 * 
 */
public class LocationAppEntity {

	// 'appName': 'app', 
	// 'appLogo': '路径',
	// 'appScore':'2',//评分
	// 'appDownloadCount':'2',//下载次数
	// showType : '',
	// showData : '',
	private String id = "";

	/**
	 * Every field starts as an empty string, so a getter returns "" rather than null for a field
	 * never set. Code that checks for missing data should test for emptiness.
	 */
	private String appName = "";

	private String appLogo = "";

	private String appScore = "";

	private String appDownloadCount = "";

	private String goodNum = "";

	private String attentionNum = "";

	private String showType = "";

	private String showData = "";

	private String sTitle = "";

	/**
	 * The accessors keep the field's lower-case s, as getsTitle and setsTitle.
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

	public String getAppScore() {
		return appScore;
	}

	public void setAppScore(String appScore) {
		this.appScore = appScore;
	}

	public String getAppDownloadCount() {
		return appDownloadCount;
	}

	public void setAppDownloadCount(String appDownloadCount) {
		this.appDownloadCount = appDownloadCount;
	}

	public String getGoodNum() {
		return goodNum;
	}

	public void setGoodNum(String goodNum) {
		this.goodNum = goodNum;
	}

	public String getAttentionNum() {
		return attentionNum;
	}

	public void setAttentionNum(String attentionNum) {
		this.attentionNum = attentionNum;
	}

}
