/*
 * Turns the raw reply text into a DuerResponse. Top-level id, user, status and message fields are
 * read directly. The nested result object goes to DuerResult.parseResult, which parses its own
 * parts in turn.
 */
package net.dravator.mainclient.v4assistant.engine.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：服务器返回的内容
 * 
 **/
public class DuerResponse {
	public String id;
	public String cuid;
	public long time;
	public int status;
	public String logid;
	public String user_id;
	public String se_query;
	public String msg;
	
	public DuerResult result;
	
	/**
	 * Empty or null input returns null. If parsing throws JSONException, the trace is printed and
	 * the already created, partly filled object is returned rather than null.
	 */
	public static DuerResponse parseRespons(String s) {
		DuerResponse ret = null;
		
		if(!TextUtils.isEmpty(s)) {
			try {
				ret = new DuerResponse();
				JSONObject root = new JSONObject(s);
				
				ret.id = root.optString("id");
				ret.cuid = root.optString("cuid");
				ret.time = root.optLong("time");
				ret.status = root.optInt("status");
				ret.logid = root.optString("logid");
				ret.user_id = root.optString("user_id");
				ret.se_query = root.optString("se_query");
				ret.msg = root.optString("msg");
				
				ret.result = DuerResult.parseResult(root.optJSONObject("result"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
}
