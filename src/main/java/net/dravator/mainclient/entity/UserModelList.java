package net.dravator.mainclient.entity;

import org.json.JSONObject;

public class UserModelList {
	/**
	 * {"status":"success","data":{...user...}}
	 */
	private String status;
	private UserModel data;

	/**
	 * A null json leaves both fields null; otherwise data is always built, even when "data" is
	 * absent.
	 */
	public UserModelList(JSONObject json) {
		if (json != null) {
			status = json.optString("status");
			data = new UserModel(json.optJSONObject("data"));
		}
	}

	public String getStatus() {
		return status;
	}

	public UserModel getData() {
		return data;
	}
}
