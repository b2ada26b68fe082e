package net.dravator.mainclient.entity;

import org.json.JSONObject;

public class StatusModel {
	/**
	 * {"state":"success","data":"..."}
	 */
	private String state;
	private String data;

	/**
	 * Fields stay null when json is null; otherwise a missing key becomes "".
	 */
	public StatusModel(JSONObject json) {
		if (json != null) {
			state = json.optString("state");
			data = json.optString("data");
		}
	}

	public String getState() {
		return state;
	}

	public String getData() {
		return data;
	}
}
