/*
 * Carries one channel response: data1 and data2 hold the two item lists, which stay null until
 * set, and state holds a status string that starts empty rather than null. It has no logic beyond
 * getters and setters.
 */
package net.dravator.mainclient.entity;

import java.util.ArrayList;

/**
 * 信息频道
 * 
 *
 */
public class XxpdChannelEntity {

	private ArrayList<MainJiaoDianChildListEntity> data1;
	private ArrayList<XxpdListEntity> data2;

	private String state = "";

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public ArrayList<MainJiaoDianChildListEntity> getData1() {
		return data1;
	}

	public void setData1(ArrayList<MainJiaoDianChildListEntity> data1) {
		this.data1 = data1;
	}

	public ArrayList<XxpdListEntity> getData2() {
		return data2;
	}

	public void setData2(ArrayList<XxpdListEntity> data2) {
		this.data2 = data2;
	}

}
