/*
 * Holds the list of news entries from a resource's data object, each parsed by
 * NewsPlusDataResource.parseDataSource.
 */
package net.dravator.mainclient.v4assistant.engine.model.resource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DuerResourceData {
	public List<NewsPlusDataResource> list;
	
	/**
	 * The list starts empty, so parsing only appends to it.
	 */
	public DuerResourceData() {
		list = new ArrayList<NewsPlusDataResource>();
	}
	
	public static DuerResourceData parseResourceData(JSONObject jsonObject) throws JSONException {
		DuerResourceData ret = null;
		
		if(jsonObject!=null) {
			ret = new DuerResourceData();
			
			JSONArray dataList = jsonObject.optJSONArray("list");
			if(dataList!=null) {
				for(int i=0; i<dataList.length(); i++) {
					// A non-object element gives null here, and parseDataSource then returns null,
					// which is added as a null entry.
					JSONObject object = dataList.optJSONObject(i);
					NewsPlusDataResource source =  NewsPlusDataResource.parseDataSource(object);
					ret.list.add(source);
				}
			}
		}
		
		return ret;
	}
}
