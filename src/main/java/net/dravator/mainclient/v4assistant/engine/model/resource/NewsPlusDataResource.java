/*
 * Parses one news entry into id, title, image and link strings, several integer codes, an image
 * list, and impression and click tracker lists.
 */
package net.dravator.mainclient.v4assistant.engine.model.resource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsPlusDataResource {
	public String id;
	public String title;
	public String image;
	/**
	 * All three lists start empty and are only appended to, so a missing array leaves an empty
	 * list, not null.
	 */
	public ArrayList<String> image_list=new ArrayList<String>();
	public int newstype;
	public int showtype;
	public int opentype;
	public int relid;
	public String linkurl;
	public int tm;
	/**
	 * showed is never read from JSON, so it starts false.
	 */
	public boolean showed;
	public List<String> imp_trackers=new ArrayList<String>();
	public List<String> click_trackers=new ArrayList<String>();
	
	public static NewsPlusDataResource parseDataSource(JSONObject jsonObject) throws JSONException {
		NewsPlusDataResource ret = null;
		if (jsonObject != null) {
			ret = new NewsPlusDataResource();
			ret.id = jsonObject.optString("id");
			ret.title=jsonObject.optString("title");
			ret.image=jsonObject.optString("image");
			
			JSONArray imgList = jsonObject.optJSONArray("image_list");
			// The null check in the loop condition skips a missing or non-array value. Elements
			// are read with optString, so a number element becomes its string form.
			for (int i = 0; imgList != null && i < imgList.length(); i++) {
				ret.image_list.add(imgList.optString(i));
			}
			
			// Missing or non-numeric integer fields become 0.
			ret.newstype=jsonObject.optInt("newstype");
			ret.showtype=jsonObject.optInt("showtype");
			ret.opentype=jsonObject.optInt("opentype");
			ret.relid=jsonObject.optInt("relid");
			ret.linkurl=jsonObject.optString("linkurl");
			ret.tm=jsonObject.optInt("tm");
			
			JSONArray impArray = jsonObject.optJSONArray("imp_trackers");
			for (int i = 0; impArray != null && i < impArray.length(); i++) {
				ret.imp_trackers.add(impArray.optString(i));
			}
			
			JSONArray clickArray = jsonObject.optJSONArray("click_trackers");
			for (int i = 0; clickArray != null && i < clickArray.length(); i++) {
				ret.click_trackers.add(clickArray.optString(i));
			}
		}
		return ret;
	}
}
