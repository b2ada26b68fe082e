/*
 * Plain holder for one item of LocationBaseEntity's data3 list; it keeps code, name, showType,
 * showData, a status string and sTitle, all as strings.
 */
package net.dravator.mainclient.entity;

/**
 * 其他城市的
 * 
 * 
 */
public class LocationThreeEntity {

	// 'code': '0', 
	// 'name': '新闻频道', 
	// showType : '',
	// showData : '',
	// chengckStatus : '0',
	private String code = "";

	private String name = "";

	private String showType = "";

	private String showData = "";

	/**
	 * chengckStatus starts as "0" and every other field as an empty string. Getters on an
	 * untouched instance return those values rather than null.
	 */
	private String chengckStatus = "0";

	private String sTitle = "";
	
	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getChengckStatus() {
		return chengckStatus;
	}

	public void setChengckStatus(String chengckStatus) {
		this.chengckStatus = chengckStatus;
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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
