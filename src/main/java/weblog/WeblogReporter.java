/*
 * Turns the ReportListener callbacks for news, article detail, channel and column events into
 * org.json parameter objects. The news-based callbacks first drop any entity that is null or has
 * no s_log. They then build a base map with buildNewsParamsWithTab, holding entity fields, the
 * user id, the clientToken preference, the cached channel id and the lowercased network type. Next
 * they build a separate map with buildSLogParams and add their own event keys to the base map.
 * Channel and column callbacks build a small map directly, and share events start from
 * buildDetailParams; any JSONException is printed and swallowed, so a failing put leaves later
 * keys unset.
 */
package weblog;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsSLogEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import s8.ReportEvent;
import s8.ReportListener;

public class WeblogReporter implements ReportListener {

    private Context context;

    /**
     * attachFragment through onKeywordShown, like the lifecycle hooks further down, have empty
     * bodies, so these events are accepted and ignored.
     */
    @Override
    public void attachFragment(Fragment fragment) {

    }

    @Override
    public void onPageStart(Context context) {

    }

    @Override
    public void onEntityShown(Context context, String type, NewsEntity entity) {

    }

    @Override
    public void onTopicShow(Context context, String topicId) {

    }

    @Override
    public void onTagShown(Context context, String tagName) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onNewsExposed(Context context, NewsEntity entity) {
        
    }

    @Override
    public void onNewsView(Context context, NewsEntity entity) {

    }

    @Override
    public void onSearch(Context context, String keyword) {

    }

    @Override
    public void onKeywordShown(Context context, String adId) {

    }

    @Override
    public void reportShare(Context context, NewsDetailEntity newsDetailEntity, int type) {
        // Both checks are needed because buildDetailParams returns null for a null entity or
        // context, and the puts below would then be called on null.
        if (newsDetailEntity != null && context != null) {
            String publishId = AppCacheUtils.getChannelId(context);
            JSONObject params = buildDetailParams(newsDetailEntity, context);
            try {
                // JSONObject.put replaces an existing key, so publishid overwrites the value
                // buildDetailParams already stored from the same getChannelId lookup.
                params.put("share_type", type);
                params.put("publishid", publishId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reportNewsImpression(Context context, NewsEntity entity, int mheight) {
        // Both guards must run before the builders: buildSLogParams calls getS_log() on the entity
        // without checking it, and a missing s_log would only yield an empty map.
        if (entity == null) {
            return;
        }
        if (entity.getS_log() == null) {
            return;
        }
        // Goes through buildNewsParams, which supplies the default tab name "tab-home";
        // reportNewsTab and reportNewsTabShow pass their caller's tab instead.
        buildNewsParams(entity, context);
        buildSLogParams(entity);
    }

    @Override
    public void reportNewsTab(Context context, NewsEntity entity, String tab) {
        if (entity == null) {
            return;
        }
        if (entity.getS_log() == null) {
            return;
        }
        // Same steps as reportNewsImpression, except that the caller's tab string is passed to
        // buildNewsParamsWithTab in place of the "tab-home" default.
        buildNewsParamsWithTab(entity, context, tab);
        buildSLogParams(entity);
    }

    @Override
    public void reportNewsTabShow(Context context, NewsEntity entity, String tab) {
        if (entity == null) {
            return;
        }
        if (entity.getS_log() == null) {
            return;
        }
        // Runs exactly the same steps as reportNewsTab.
        buildNewsParamsWithTab(entity, context, tab);
        buildSLogParams(entity);
    }

    @Override
    public void reportNewsClick(Context context, NewsEntity entity, String action, String source) {
        if (entity == null) {
            return;
        }
        if (entity.getS_log() == null) {
            return;
        }
        // params is the base news map; the keys put below are added on top of it and overwrite any
        // base key with the same name.
        JSONObject params = buildNewsParams(entity, context);
        buildSLogParams(entity);

        try {
            // Each branch stores the action string itself as a key with value 1, so action
            // "repeat" gives {"repeat":1} and any other action, such as "like", gives {"like":1}.
            // action is dereferenced here, so callers must pass a non-null value.
            if (action.equals("repeat")){
                params.put("repeat", 1);
            }else if(action.equals("title_allure")){
                params.put("title_allure", 1);
            }else if(action.equals("low_quality")){
                params.put("low_quality", 1);
            }else {
                params.put(action, 1);
            }
            // TextUtils.isEmpty treats null and "" alike, so an empty source leaves the key absent
            // instead of storing an empty string.
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportPlayProgress(Context context, NewsEntity entity, long duration, float percent, int sliding_cnt) {
        if (entity == null) {
            return;
        }
        if (entity.getS_log() == null) {
            return;
        }
        JSONObject params = buildNewsParams(entity, context);
        buildSLogParams(entity);
        try {
            // Order matters when a put fails: put(String, double) rejects NaN and infinite numbers
            // with JSONException, so a NaN percent stops here with duration already stored and
            // sliding_cnt never added.
            params.put("duration", duration);
            params.put("percent", percent);
            params.put("sliding_cnt", sliding_cnt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void reportChannelClick(Context context, NavChildEntity navChildEntity, int way) {
        if (null == navChildEntity) {
            return;
        }
        String userId = AppCacheUtils.getUserIdString(context);
        // If SpUtils yields null for the clientToken key, org.json's put removes the deviceId
        // entry instead of storing a null.
        String deviceId = SpUtils.getString(context, "clientToken");
        JSONObject params = new JSONObject();
        try {
            params.put("channel_id", navChildEntity.getId());
            params.put("channel_name", navChildEntity.getName());
            // way is stored unchanged under the generic key type.
            params.put("type", way);
            params.put("user_id", userId);
            params.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportColumnEntry(Context context, String id, String name, int way) {
        // There is no null guard because the id and name arrive as plain strings; a null id or
        // name makes put drop that key.
        String userId = AppCacheUtils.getUserIdString(context);
        String deviceId = SpUtils.getString(context, "clientToken");
        JSONObject params = new JSONObject();
        try {
            params.put("column_id", id);
            params.put("column_name", name);
            params.put("type", way);
            params.put("user_id", userId);
            params.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportColumnClick(Context context, NewsEntity entity, int way) {
        if (null == entity) {
            return;
        }
        String userId = AppCacheUtils.getUserIdString(context);
        String deviceId = SpUtils.getString(context, "clientToken");
        JSONObject params = new JSONObject();
        try {
            // column_id is taken from the news entity's own id, not from its column object. The
            // name comes from the column, with an empty-string fallback when the column or its
            // name is null.
            params.put("column_id", entity.getId());
            params.put("column_name", entity.getColumn() != null && entity.getColumn().getName() != null ? entity.getColumn().getName() : "");
            params.put("type", way);
            params.put("user_id", userId);
            params.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportComment(Context context, NewsEntity entity, long commentId, long targetCommentId, long
            targetLoginId, int commentAction, String sensitiveWord) {
        if (entity == null) {
            return;
        }
        if (entity.getS_log() == null) {
            return;
        }
        // The comment and target ids are longs stored as numbers, so a zero id is written as 0
        // rather than left out.
        JSONObject params = buildNewsParams(entity, context);
        buildSLogParams(entity);
        try {
            params.put("comment_id", commentId);
            params.put("target_comment_id", targetCommentId);
            params.put("target_login_id", targetLoginId);
            params.put("comment_action", commentAction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportQuestion(Context context, NewsEntity entity, long question_id) {
        if (entity == null) {
            return;
        }
        if (entity.getS_log() == null) {
            return;
        }
        JSONObject params = buildNewsParams(entity, context);
        buildSLogParams(entity);
        try {
            // question_id is the only key added on top of the base news map.
            params.put("question_id", question_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportAnswer(Context context, NewsEntity entity, long answer_id) {
        if (entity == null) {
            return;
        }
        if (entity.getS_log() == null) {
            return;
        }
        JSONObject params = buildNewsParams(entity, context);
        buildSLogParams(entity);
        try {
            params.put("answer_id", answer_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserIdChanged(long userId) {

    }

    @Override
    public void onEventAttached(Context context, ReportEvent reportEvent) {

    }

    @Override
    public void detachFragment(Fragment fragment) {

    }

    @Override
    public void onAppExit(Context context) {

    }

    @Override
    public void onEventDetached(ReportEvent reportEvent) {

    }

    private JSONObject buildNewsParams(NewsEntity entity, Context context) {
        // Fixes the tab name to "tab-home" for callbacks that have no tab of their own.
        return buildNewsParamsWithTab(entity, context, "tab-home");
    }

    /**
     * Returns null when entity or context is null; otherwise returns a new map on each call, so
     * callers can add keys without affecting other events.
     */
    private JSONObject buildNewsParamsWithTab(NewsEntity entity, Context context, String tabName) {
        if (entity == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        String userId = AppCacheUtils.getUserIdString(context);
        String deviceId = SpUtils.getString(context, "clientToken");
        String publishId = AppCacheUtils.getChannelId(context);

        JSONObject params = new JSONObject();
        try {
            params.put("gid", entity.getId());
            params.put("module", entity.getNewstype());
            // is_stick and tag are copied straight from the entity; the detail builders have no
            // is_stick counterpart.
            params.put("is_stick", entity.getIsTop());
            params.put("tag", entity.getNewsmark());
            // The network type is lowercased before storing, so the net value does not depend on
            // the case NetworkUtils2 returns.
            params.put("net", NetworkUtils2.getNetworkType().toLowerCase());
            params.put("pid", 1);
            params.put("user_id", userId);
            params.put("deviceId", deviceId);
            params.put("publishid", publishId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Public, unlike the other builders. entity must be non-null because getS_log is called on it,
     * while a null s_log gives an empty JSONObject rather than null. The gid, module and user_id
     * here come from the s_log entity, so they can differ from the same-named keys in the base
     * map.
     */
    public JSONObject buildSLogParams(NewsEntity entity) {
        JSONObject params = new JSONObject();
        if (entity.getS_log() != null) {
            try {
                NewsSLogEntity sLogEntity = entity.getS_log();
                params.put("gid", sLogEntity.getGid());
                params.put("module", sLogEntity.getModule());
                params.put("user_id", sLogEntity.getUser_id());
                params.put("dev_id", sLogEntity.getDev_id());
                params.put("pvid", sLogEntity.getPvid());
                params.put("rec_info", sLogEntity.getRec_info());
                params.put("channel_id", sLogEntity.getChannel_id());
            } catch (JSONException e) {
                // A failing put leaves the keys added before it in the returned map.
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Follows the same null rules as buildNewsParamsWithTab, but reads the tag from getNewsMark on
     * the detail entity.
     */
    private JSONObject buildDetailParams(NewsDetailEntity entity, Context context) {
        if (entity == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        String userId = AppCacheUtils.getUserIdString(context);
        String deviceId = SpUtils.getString(context, "clientToken");
        String publishId = AppCacheUtils.getChannelId(context);

        JSONObject params = new JSONObject();
        try {
            params.put("gid", entity.getId());
            params.put("module", entity.getNewstype());
            params.put("tag", entity.getNewsMark());
            params.put("net", NetworkUtils2.getNetworkType().toLowerCase());
            params.put("pid", 1);
            params.put("user_id", userId);
            params.put("deviceId", deviceId);
            params.put("publishid", publishId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Produces the same key set as buildDetailParams and returns null for a null entity or
     * context.
     */
    private JSONObject buildDetailParamsWithType(NewsDetailEntity entity, Context context, int type) {
        if (entity == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        String userId = AppCacheUtils.getUserIdString(context);
        String deviceId = SpUtils.getString(context, "clientToken");
        String publishId = AppCacheUtils.getChannelId(context);

        JSONObject params = new JSONObject();
        try {
            params.put("gid", entity.getId());
            params.put("module", entity.getNewstype());
            params.put("tag", entity.getNewsMark());
            params.put("net", NetworkUtils2.getNetworkType().toLowerCase());
            params.put("pid", 1);
            params.put("user_id", userId);
            params.put("deviceId", deviceId);
            params.put("publishid", publishId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
