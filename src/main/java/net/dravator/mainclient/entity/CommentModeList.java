package net.dravator.mainclient.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CommentModeList {
	/**
	 * {"state":"success","data":[{comment},...]}
	 */
	private String state;
	private List<CommentModel> data;

	/**
	 * A null json leaves both fields null; otherwise data holds one CommentModel per element of
	 * "data" (empty when absent).
	 */
	public CommentModeList(JSONObject json) {
		if (json != null) {
			state = json.optString("state");
			data = new ArrayList<CommentModel>();
			JSONArray array = json.optJSONArray("data");
			for (int i = 0; array != null && i < array.length(); i++) {
				data.add(new CommentModel(array.optJSONObject(i)));
			}
		}
	}

	public String getState() {
		return state;
	}

	public List<CommentModel> getData() {
		return data;
	}
}
