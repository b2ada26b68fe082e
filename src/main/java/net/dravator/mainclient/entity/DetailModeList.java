/*
 * Wraps a detail response of the form shown below, keeping "state" and turning the nested "data"
 * object into a DetailModel.
 */
package net.dravator.mainclient.entity;

import org.json.JSONObject;

public class DetailModeList {
	/**
	 * {"data":{...},"state":"1"}
	 */
	private String state;
	private DetailModel data;

	/**
	 * A null json leaves both fields null. A missing "data" key passes null to DetailModel, which
	 * then leaves its own fields null.
	 */
	public DetailModeList(JSONObject json) {
		if (json != null) {
			state = json.optString("state");
			JSONObject datas = json.optJSONObject("data");
			data = new DetailModel(datas);
		}

	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public DetailModel getData() {
		return data;
	}

	public void setData(DetailModel data) {
		this.data = data;
	}

}
