/*
 * Reads the start-screen image entry from a JSON object: picture URL, link URL, how to open it and
 * a title. The values are exposed through getters only.
 */
package net.dravator.mainclient.entity;

import org.json.JSONObject;

public class StartImgModel {
	/**
	 * "data":{"imgUrl":"...","hrefUrl":"...","openType":"...","sTitle":"..."}
	 */
	private String imgUrl;
	private String hrefUrl;
	private String openType;
	private String sTitle;

	/**
	 * Fields stay null when json is null; otherwise a missing key becomes "".
	 */
	public StartImgModel(JSONObject json) {
		if (json != null) {
			imgUrl = json.optString("imgUrl");
			hrefUrl = json.optString("hrefUrl");
			openType = json.optString("openType");
			// The key is "sTitle" with a lowercase s prefix; JSON keys are case-sensitive, so any
			// other casing yields "".
			sTitle = json.optString("sTitle");
		}
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getHrefUrl() {
		return hrefUrl;
	}

	public String getOpenType() {
		return openType;
	}

	public String getsTitle() {
		return sTitle;
	}
}
