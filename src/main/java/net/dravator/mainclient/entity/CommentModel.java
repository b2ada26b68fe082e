package net.dravator.mainclient.entity;

import org.json.JSONObject;

public class CommentModel {
	/**
	 * {"userName":"...","commentDate":"...","comment":"..."}
	 */
	private String userName;
	private String commentDate;
	private String comment;

	/**
	 * Fields stay null when json is null; otherwise a missing key becomes "".
	 */
	public CommentModel(JSONObject json) {
		if (json != null) {
			userName = json.optString("userName");
			commentDate = json.optString("commentDate");
			comment = json.optString("comment");
		}
	}

	public String getUserName() {
		return userName;
	}

	public String getCommentDate() {
		return commentDate;
	}

	public String getComment() {
		return comment;
	}
}
