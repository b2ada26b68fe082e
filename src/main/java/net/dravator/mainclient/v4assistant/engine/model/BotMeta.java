/*
 * Maps a bot_meta JSON object to three string fields; a null object yields null.
 */
package net.dravator.mainclient.v4assistant.engine.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BotMeta {
	public String version;
	public String type;
	public String description;
	
	public static BotMeta parseBotMeta(JSONObject jsonObject) throws JSONException {
		BotMeta ret = null;
		
		if(jsonObject!=null) {
			ret = new BotMeta();
			// optString turns a missing key into an empty string, never null.
			ret.version = jsonObject.optString("version");
			ret.type = jsonObject.optString("type");
			ret.description = jsonObject.optString("description");
		}
		
		return ret;
	}
}
