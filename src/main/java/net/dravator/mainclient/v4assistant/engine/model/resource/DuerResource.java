/*
 * Parses the resource object into a type string and a data part. A null object gives null, and a
 * missing data object leaves data null.
 */
package net.dravator.mainclient.v4assistant.engine.model.resource;

import org.json.JSONException;
import org.json.JSONObject;

public class DuerResource {
	public String type;
	public DuerResourceData data;
	
	public static DuerResource parseResource(JSONObject jsonObject) throws JSONException {
		DuerResource ret = null;
		
		if(jsonObject!=null) {
			ret = new DuerResource();
			ret.type = jsonObject.optString("type");
			ret.data = DuerResourceData.parseResourceData(jsonObject.optJSONObject("data"));
		}
		
		return ret;
	}
}
