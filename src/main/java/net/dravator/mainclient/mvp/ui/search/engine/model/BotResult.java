/*
 * Turns the result object of a bot reply into metadata, speech, a bot id, a list of typed views
 * and a resource. fromJson delegates each nested object to its own parser and hands the raw object
 * to parseViews. parseViews walks the views array and builds a BotTextView or a BotListView for
 * each entry whose type string matches BotView.TYPE_TEXT or BotView.TYPE_LIST. Entries with any
 * other type are skipped.
 */
package net.dravator.mainclient.mvp.ui.search.engine.model;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotListView;
import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotTextView;
import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resource.BotResource;

public class BotResult {
    public static final String NO_RESULT = "NO_RESULT";
    /**
     * 新闻
     */
    public static final String XHS_NEWS = "xhs_news";
    /**
     * 天气
     */
    public static final String DUER_WEATHER = "duer_weather";
    /**
     * 餐厅
     */
    public static final String RESTAURANT_BOT = "restaurant_bot";
    public static final String SAC = "sac";

    /**
     * MOVIE
     */
    public static final String MOVIE_SATISFY = "movie_satisfy";

    /**
     * Null when the reply has no bot_meta object.
     */
    public BotMeta meta;
    public Speech speech;
    public String botId;
    /**
     * Never null after fromJson, because parseViews only returns null for a null object and
     * fromJson has already rejected that case.
     */
    public List<BotView> views;

    public BotCard card;

    public BotResource resource;
    public List<String> tags;

    /**
     * Only meta, speech, botId, views and resource are set here; card and tags keep their default
     * null.
     */
    public static BotResult fromJson(JSONObject json) throws JSONException {
        if (json == null) return null;

        BotResult result = new BotResult();

        result.meta = BotMeta.fromJson(json.optJSONObject("bot_meta"));
        result.speech = Speech.fromJson(json.optJSONObject("speech"));
        result.botId = json.optString("bot_id");
        result.views = parseViews(json);
        result.resource = BotResource.fromJson(json.optJSONObject("resource"));

        return result;
    }

    /**
     * Returns an empty list when the views key is missing or is not an array, so callers can
     * iterate without a null check.
     */
    protected static List<BotView> parseViews(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        List<BotView> list = new ArrayList<>();
        JSONArray views = json.optJSONArray("views");
        if (views == null) {
            return list;
        }

        for (int i = 0; i < views.length(); i++) {
            JSONObject view = views.optJSONObject(i);
            // A missing type becomes an empty string, which matches neither constant, so that
            // entry adds nothing to the list.
            String type = view.optString("type");

            if (type.equals(BotView.TYPE_TEXT)) {
                BotTextView textView = new BotTextView();
                textView.setContent(view.optString("content"));
                // has() separates an absent url, which leaves the view's url null, from a present
                // one.
                if (view.has("url")) {
                    textView.setUrl(view.getString("url"));
                }
                list.add(textView);
            } else if (type.equals(BotView.TYPE_LIST)) {
                BotListView listView = new BotListView();

                JSONArray listArray = view.optJSONArray("list");
                // A missing list key adds no list view at all, while an empty array still adds a
                // list view with zero items.
                if (listArray != null) {
                    for (int j = 0; j < listArray.length(); j++) {
                        JSONObject li = listArray.optJSONObject(j);
                        BotListView.ListItem item = new BotListView.ListItem();

                        // optString fills each missing text field with an empty string.
                        item.title = li.optString("title");
                        item.image = li.optString("image");
                        item.url = li.optString("url");
                        item.summary = li.optString("summary");
                        // Both flags read as 0 when the key is missing.
                        item.allowShare = li.optInt("allowShare");
                        item.bottomNavigation = li.optInt("bottomNavigation");
                        int needLogin = li.optInt("isNeedLogin");
                        // A missing or zero value falls back to the default of 2
                        if (needLogin == 0) {
                            needLogin = 2;
                        }
                        item.needLogin = needLogin;

                        listView.addItem(item);
                    }

                    list.add(listView);
                }
            }
        }

        return list;
    }


}
