/*
 * Top-level holder for a response with a state string and five sections, data0 to data4. Each
 * section is a title plus a list of entries. It only stores what callers set and has no logic of
 * its own.
 */
package net.dravator.mainclient.entity;

import java.util.ArrayList;

/**
 * 顶级节点
 * 
 * 
 */
public class LocationBaseEntity {

	/**
	 * 'state':'1', 'data0title': '应用', 'data0':{}, 'data1title': '应用', 'data1':{},
	 * 'data2title': '应用', 'data2':{}, 'data3title': '应用', 'data3':{},
	 * 'data4title': '应用', 'data4':{},
	 */
	private String state = "";
	/**
	 * Titles start as empty strings but every list starts as null. A section that was never set
	 * must be checked for null before it is iterated.
	 */
	private String data0title = "";
	private ArrayList<LocationAppEntity> data0 = null;

	private String data1title = "";
	private ArrayList<LocationAppEntity> data1 = null;

	private String data2title = "";
	private ArrayList<LocationAppEntity> data2 = null;

	private String data3title = "";
	/**
	 * Unlike data0, data1, data2 and data4, which hold LocationAppEntity items, data3 holds
	 * LocationThreeEntity items. Code that walks all five sections must handle this one
	 * separately.
	 */
	private ArrayList<LocationThreeEntity> data3 = null;

	private String data4title = "";
	private ArrayList<LocationAppEntity> data4 = null;

	public String getData0title() {
		return data0title;
	}

	public void setData0title(String data0title) {
		this.data0title = data0title;
	}

	public ArrayList<LocationAppEntity> getData0() {
		return data0;
	}

	public void setData0(ArrayList<LocationAppEntity> data0) {
		this.data0 = data0;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getData1title() {
		return data1title;
	}

	public void setData1title(String data1title) {
		this.data1title = data1title;
	}

	public ArrayList<LocationAppEntity> getData1() {
		return data1;
	}

	public void setData1(ArrayList<LocationAppEntity> data1) {
		this.data1 = data1;
	}

	public String getData2title() {
		return data2title;
	}

	public void setData2title(String data2title) {
		this.data2title = data2title;
	}

	public ArrayList<LocationAppEntity> getData2() {
		return data2;
	}

	public void setData2(ArrayList<LocationAppEntity> data2) {
		this.data2 = data2;
	}

	public String getData3title() {
		return data3title;
	}

	public void setData3title(String data3title) {
		this.data3title = data3title;
	}

	public ArrayList<LocationThreeEntity> getData3() {
		return data3;
	}

	public void setData3(ArrayList<LocationThreeEntity> data3) {
		this.data3 = data3;
	}

	public String getData4title() {
		return data4title;
	}

	public void setData4title(String data4title) {
		this.data4title = data4title;
	}

	public ArrayList<LocationAppEntity> getData4() {
		return data4;
	}

	public void setData4(ArrayList<LocationAppEntity> data4) {
		this.data4 = data4;
	}

}
