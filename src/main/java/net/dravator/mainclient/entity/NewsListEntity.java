/*
 * Holds a news list response: state and isAttention strings that start empty, and a list of
 * MainJiaoDianChildListEntity items that stays null until set.
 */
package net.dravator.mainclient.entity;

import java.util.ArrayList;

public class NewsListEntity {
	/**
	 * {"isAttention":"1","state":"1","data":[{...}]}
	 */
	private String state = "";
	private ArrayList<MainJiaoDianChildListEntity> data = null;
	private String isAttention = "";

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public ArrayList<MainJiaoDianChildListEntity> getData() {
		return data;
	}

	public void setData(ArrayList<MainJiaoDianChildListEntity> data) {
		this.data = data;
	}

}
