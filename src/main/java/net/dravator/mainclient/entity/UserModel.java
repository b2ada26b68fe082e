/*
 * Builds a user profile from a JSON object, reading each key with the lenient opt* getters.
 * Callers can overwrite most fields afterwards through setters; appId has no setter, so it keeps
 * the parsed value.
 */
package net.dravator.mainclient.entity;

import org.json.JSONObject;

public class UserModel {
	/**
	 * "data":{"userId":"...","userName":"...","email":"...","appId":"...",
	 * "headimage":"...","usertype":"..."}
	 */

	private int userId;
	private String userName;
	private String email;
	private String appId;
	private String headimage;
	private String usertype;

	/**
	 * Fields stay unset when json is null; with a non-null json, each missing text key becomes "".
	 */
	public UserModel(JSONObject json) {
		if (json != null) {
			// optInt yields 0 when userId is missing or not numeric, so 0 cannot be told apart
			// from an absent id. A numeric string such as "42" is coerced to 42.
			userId = json.optInt("userId");
			userName = json.optString("userName");
			email = json.optString("email");
			appId = json.optString("appId");
			headimage = json.optString("headimage");
			usertype = json.optString("usertype");
		}
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAppId() {
		return appId;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
}
