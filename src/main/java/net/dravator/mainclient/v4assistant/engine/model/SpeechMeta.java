/*
 * Maps the speech JSON object to its type and content strings. It returns null when the object is
 * absent and empty strings for missing keys.
 */
package net.dravator.mainclient.v4assistant.engine.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechMeta {
	public String type;
	public String content;
	

	public static SpeechMeta parseSpeechMeta(JSONObject jsonObject) throws JSONException {
		SpeechMeta ret = null;
		
		if(jsonObject!=null) {
			ret = new SpeechMeta();
			ret.type = jsonObject.optString("type");
			ret.content = jsonObject.optString("content");
		}
		
		return ret;
	}
}
