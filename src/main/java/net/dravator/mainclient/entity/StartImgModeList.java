/*
 * Wraps a start-image response as shown below, keeping "state" and building a StartImgModel from
 * the nested "data" object.
 */
package net.dravator.mainclient.entity;

import org.json.JSONObject;

public class StartImgModeList {
	/**
	 * {"data":{"useTime":"1000","imageHref":"...","title":"..."},"state":"1"}
	 */
	private String state;
	private StartImgModel data;

	/**
	 * A null json leaves both fields null. A missing "data" key hands null to the StartImgModel
	 * constructor.
	 */
	public StartImgModeList(JSONObject json) {
		if (json != null) {
			state = json.optString("state");
			JSONObject datas = json.optJSONObject("data");
			data = new StartImgModel(datas);
		}
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public StartImgModel getData() {
		return data;
	}

	public void setData(StartImgModel data) {
		this.data = data;
	}

}
