/*
 * Plain holder for one left-menu entry; it is filled and read only through its getters and setters
 * and has no logic of its own.
 */
package net.dravator.mainclient.entity;

public class LeftMenuItemEntity {

	// 'name': '新闻频道', 
	// 'isAttention':'2',//等于2的时候隐藏
	// 'showType':'1', 
	// showData: 'const_new',
	// chengckStatus : '0',//选中状态
    //latticeId//设置的Id
	private String name = "";

	private String isAttention = "";

	private String showType = "";

	private String showData = "";
	
	/**
	 * chengckStatus starts at "0" while every other field starts as an empty string. No getter
	 * returns null unless a setter was passed null.
	 */
	private String chengckStatus = "0";

	private String latticeId = "";
	

	public String getLatticeId() {
		return latticeId;
	}

	public void setLatticeId(String latticeId) {
		this.latticeId = latticeId;
	}

	public String getChengckStatus() {
		return chengckStatus;
	}

	public void setChengckStatus(String chengckStatus) {
		this.chengckStatus = chengckStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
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

}
