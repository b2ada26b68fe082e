/*
 * Bundles an int order number, a list of topic strings and a list of NewsEntity items with no
 * logic binding them, so nothing checks that ordernum matches the size of either list.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;

public class SceneMianEntity {
	private int ordernum;
	private ArrayList<String> ordertopiclist;
	private ArrayList<NewsEntity> scenelist;
	public int getOrdernum() {
		return ordernum;
	}
	public void setOrdernum(int ordernum) {
		this.ordernum = ordernum;
	}
	public ArrayList<String> getOrdertopiclist() {
		return ordertopiclist;
	}
	public void setOrdertopiclist(ArrayList<String> ordertopiclist) {
		this.ordertopiclist = ordertopiclist;
	}
	public ArrayList<NewsEntity> getScenelist() {
		return scenelist;
	}
	public void setScenelist(ArrayList<NewsEntity> scenelist) {
		this.scenelist = scenelist;
	}

}
