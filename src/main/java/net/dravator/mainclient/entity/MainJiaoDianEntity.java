/*
 * Holds a list response: a state string, three lists of MainJiaoDianChildListEntity items, and two
 * more strings, has_more and cursor.
 */
package net.dravator.mainclient.entity;

import java.util.ArrayList;

public class MainJiaoDianEntity {

	/**
	 * { 'state':'1', 'data1': '应用', 'data2': '应用', 'data3':'应用' }
	 */
	private String state = "";

	/**
	 * The three lists are never initialised, so they read as null until set, while state, has_more
	 * and cursor default to empty strings.
	 */
	private ArrayList<MainJiaoDianChildListEntity> data1;
	private ArrayList<MainJiaoDianChildListEntity> data2;
	private ArrayList<MainJiaoDianChildListEntity> data3;
	private String has_more = "";
	private String cursor = "";

	public String getHas_more() {
		return has_more;
	}

	public void setHas_more(String has_more) {
		this.has_more = has_more;
	}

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

	public ArrayList<MainJiaoDianChildListEntity> getData2() {
		return data2;
	}

	public void setData2(ArrayList<MainJiaoDianChildListEntity> data2) {
		this.data2 = data2;
	}

	public ArrayList<MainJiaoDianChildListEntity> getData3() {
		return data3;
	}

	public void setData3(ArrayList<MainJiaoDianChildListEntity> data3) {
		this.data3 = data3;
	}

	public String getCursor() {
		return cursor;
	}

	public void setCursor(String cursor) {
		this.cursor = cursor;
	}

}
