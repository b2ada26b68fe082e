/*
 * Parses the result object of a reply. parseResult fills bot metadata, speech, bot id, view list
 * and resource, each through its own parser that returns null when its JSON part is absent.
 * parseViews turns the views array into typed view objects and keeps only text and list views.
 */
package net.dravator.mainclient.v4assistant.engine.model;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.v4assistant.engine.model.resource.DuerResource;
import net.dravator.mainclient.v4assistant.engine.model.view.DuerView;
import net.dravator.mainclient.v4assistant.engine.model.view.ListDuerView;
import net.dravator.mainclient.v4assistant.engine.model.view.TextDuerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的结果
 * 
 **/
public class DuerResult {
	public BotMeta bot_meta;
	public SpeechMeta speech;
	public NLUMeta nlu;
	public List<DuerView> views;
	public List<String> hint;
	public String bot_id;
	
	//新闻信息在这里
	public DuerResource resource;
	
	public static final String TYPE_NO_RESULT = "NO_RESULT";
	public static final String TYPE_NEWS = "xhs_news";
	public static final String TYPE_FILM_CINEMA = "movie_satisfy";
	public static final String TYPE_SAC = "sac";
	public static final String TYPE_WEATHER = "duer_weather";
	public static final String TYPE_RESTAURANT= "restaurant_bot";
	
	
	/**
	 * Returns null only when jsonObject is null. Otherwise it returns a list, which is empty when
	 * there is no views array. Entries whose type is neither txt nor list are skipped.
	 */
	protected static List<DuerView> parseViews(JSONObject jsonObject) throws JSONException {
		List<DuerView> ret = null;
		
		if(jsonObject==null) {
			
		} else {
			ret = new ArrayList<DuerView>();
			JSONArray viewsList = jsonObject.optJSONArray("views");
			
			for(int i=0; viewsList!=null && i<viewsList.length(); i++) {
				JSONObject v = viewsList.optJSONObject(i);
				
				String type = v.optString("type");
				
				if(type.equals("txt")) {
					TextDuerView textDuerView = new TextDuerView();
					textDuerView.setContent(v.optString("content"));
					// url is set only when the key exists, so otherwise the view keeps whatever
					// url it starts with.
					if (v.has("url"))
						textDuerView.setUrl(v.getString("url"));
					ret.add(textDuerView);
				} else if(type.equals("list")) {
					ListDuerView listDuerView = new ListDuerView();
					JSONArray listViewData = v.optJSONArray("list");
					
					// A list view is added only when its list array is present; an empty array
					// still adds a view with no items.
					if(listViewData!=null) {
						for(int j=0; j<listViewData.length(); j++) {
							JSONObject listItem = listViewData.optJSONObject(j);
							
							ListDuerView.Item item = new ListDuerView.Item();
							// Missing item keys become empty strings.
							item.title = listItem.optString("title");
							item.image = listItem.optString("image");
							item.url = listItem.optString("url");
							item.summary = listItem.optString("summary");
							listDuerView.addItem(item);
						}
						
						ret.add(listDuerView);
					}
				}
				
			}
		}
		
		return ret;
	}
	
	public static DuerResult parseResult(JSONObject jsonObject) throws JSONException {
		DuerResult ret = null;
		
		if(jsonObject!=null) {
			ret = new DuerResult();
			ret.bot_meta = BotMeta.parseBotMeta(jsonObject.optJSONObject("bot_meta"));
			ret.speech = SpeechMeta.parseSpeechMeta(jsonObject.optJSONObject("speech"));
			ret.bot_id = jsonObject.optString("bot_id");
			
			// parseViews receives the whole result object, not the array, because it looks up
			// views itself.
			ret.views = parseViews(jsonObject);
			ret.resource = DuerResource.parseResource(jsonObject.optJSONObject("resource"));
		}
		
		return ret;
	}
}
