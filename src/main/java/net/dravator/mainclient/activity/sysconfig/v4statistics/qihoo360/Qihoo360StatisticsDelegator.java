/*
 * Forwards app, location and news events to the HitLog library as JSON payloads. init must run
 * first, because it stores the context that is later used to read the click token. Most news
 * events send two things: the entity's s_log fields as a JSON string, and an info object from
 * getNewsInforObject. Each event adds its own fields to that info object before calling
 * HitLog.commonClick with an event name. Share and subscription events send an empty string in
 * place of the s_log, and the page, search and detail-in/out callbacks do nothing.
 */
package net.dravator.mainclient.activity.sysconfig.v4statistics.qihoo360;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bravero.hitlog.HitLog;
import com.bravero.hitlog.model.LocationEntity;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.v4statistics.ActionStatistics;
import net.dravator.mainclient.activity.sysconfig.v4statistics.BaseLBS;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.news.NewsSLogEntity;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 360统计分析
 */
@SuppressWarnings("unused")
public class Qihoo360StatisticsDelegator implements ActionStatistics {
    /**
     * Application context from init. It stays null until init runs, and every payload builder
     * passes it to SharedPreferencesDao.getClickToken.
     */
    private Context context;

    @Override
    public void init(Context appContext, BaseLBS lbsEntity) {
        context = appContext;
        // HitLog is set up here with the endpoint and debug flag, ahead of the appStart and
        // commonClick calls below.
        HitLog.init(context, Qihoo360Common.URL, Qihoo360Common.DEBUG);
    }

    @Override
    public void updateLBS(BaseLBS lbsEntity) {
        // A null entity leaves the earlier HitLog.location in place; otherwise every field is
        // copied into a new LocationEntity.
        if (lbsEntity != null) {
            LocationEntity location = new LocationEntity();
            location.setLatitude(lbsEntity.getLatitude());
            location.setLongitude(lbsEntity.getLongitude());
            location.setProvince(lbsEntity.getProvince());
            location.setCity(lbsEntity.getCity());
            location.setDistrict(lbsEntity.getDistrict());
            location.setStreet(lbsEntity.getStreet());
            location.setAddrStr(lbsEntity.getAddrStr());
            // HitLog.location is a static field, so this replaces one location held for the whole
            // process rather than one per event.
            HitLog.location = location;
        }
    }

    @Override
    public void onAppStart() {
        HitLog.appStart();
        HitLog.deviceInfo();
    }

    @Override
    public void onAppTerminate(long duration) {
        HitLog.appEnd(duration);
    }

    /**
     * Page lifecycle, pause/resume and channel refresh events are not reported to HitLog; these
     * overrides only satisfy ActionStatistics.
     */
    @Override
    public void onPageStart(Context pContext, String pPageName) {
    }

    @Override
    public void onPageEnd(Context pContext, String pPageName) {
    }

    @Override
    public void onPagePause(Context pContext) {
    }

    @Override
    public void onPagePause(Fragment pContext) {
    }

    @Override
    public void onPageResume(Context pContext) {
    }

    @Override
    public void onPageResume(Fragment pContext) {
    }

    @Override
    public void onChannelRefresh(Context pContext, String channelName) {
    }


    /**
     * Builds the info object shared by news events: module, top flag and tag from the entity, the
     * current network type lower-cased, a fixed pid of 1, the app user id, and the stored click
     * token as deviceId. It returns null for a null entity. If a put throws JSONException, the
     * trace is printed and the partly filled object is still returned.
     */
    private JSONObject getNewsInforObject(NewsEntity pNewsEntity) {
        if (pNewsEntity == null)
            return null;
        MainApplication app = MainApplication.getInstance();
        String userId = app.getUserId_2();
        String deviceId = SharedPreferencesDao.getClickToken(context);
        JSONObject object = new JSONObject();
        try {
            object.put("module", pNewsEntity.getNewstype());
            object.put("is_stick", pNewsEntity.getIsTop());
            object.put("tag", pNewsEntity.getNewsmark());
            object.put("net", NetWork.isWifiOr2GNetWork().toLowerCase());
            object.put("pid", 1);
            object.put("user_id", userId);
            object.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Builds the same payload for a detail entity, minus is_stick; onShareNews is its only caller
     * here.
     */
    private JSONObject getNewsInforObject(NewsDetailEntity pNewsEntity) {
        if (pNewsEntity == null)
            return null;
        MainApplication app = MainApplication.getInstance();
        String userId = app.getUserId_2();
        String deviceId = SharedPreferencesDao.getClickToken(context);
        JSONObject object = new JSONObject();
        try {
            object.put("module", pNewsEntity.getNewstype());
            object.put("tag", pNewsEntity.getNewsMark());
            object.put("net", NetWork.isWifiOr2GNetWork().toLowerCase());
            object.put("pid", 1);
            object.put("user_id", userId);
            object.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Copies the seven s_log fields into a new object. With no s_log it returns an empty object,
     * whose string form is "{}". The entity must be non-null, because getS_log() is called on it
     * directly.
     */
    public JSONObject getS_log(NewsEntity pNewsEntity) {
        JSONObject object = new JSONObject();
        if (pNewsEntity.getS_log() != null) {

            try {
                NewsSLogEntity slogEntity = pNewsEntity.getS_log();


                object.put("gid", slogEntity.getGid());
                object.put("module", slogEntity.getModule());
                object.put("user_id", slogEntity.getUser_id());
                object.put("dev_id", slogEntity.getDev_id());
                object.put("pvid", slogEntity.getPvid());
	            object.put("rec_info", slogEntity.getRec_info());
	            object.put("channel_id", slogEntity.getChannel_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    @Override
    public void onNewsClick(Context pContext, NewsEntity pNewsEntity) {
        // Events are dropped unless the entity carries an s_log. So the getS_log result below is
        // always filled, and the info object is never null.
        if (pNewsEntity == null || pNewsEntity.getS_log() == null)
            return;
        JSONObject object = getNewsInforObject(pNewsEntity);
        JSONObject object_s_log = getS_log(pNewsEntity);
        // The s_log goes as its JSON string, the info as an object, and the middle argument names
        // the event.
        HitLog.commonClick(object_s_log.toString(), "click", object);
    }

    @Override
    public void onNewsViewed(Context pContext, NewsEntity pNewsEntity) {
        if (pNewsEntity == null || pNewsEntity.getS_log() == null)
            return;
        JSONObject object = getNewsInforObject(pNewsEntity);
        JSONObject object_s_log = getS_log(pNewsEntity);
        HitLog.commonClick(object_s_log.toString(), "view", object);
    }

    @Override
    public void onNewsDislike(Context pContext, NewsEntity pNewsEntity, String pReason, String targetId) {
        if (pNewsEntity == null || pNewsEntity.getS_log() == null)
            return;
        JSONObject object = getNewsInforObject(pNewsEntity);
        JSONObject object_s_log = getS_log(pNewsEntity);
        try {
            // Whichever branch runs, the reason string itself becomes a key set to 1; for example,
            // "low_quality" adds {"low_quality":1} to the info object. pReason must be non-null,
            // because equals is called on it.
            if (pReason.equals("repeat"))
                object.put("repeat", 1);
            else if (pReason.equals("title_allure"))
                object.put("title_allure", 1);
            else if (pReason.equals("low_quality"))
                object.put("low_quality", 1);
            else
                object.put(pReason, 1);
            // targetId is sent as source only when it is non-empty; null or "" adds nothing.
            if (!TextUtils.isEmpty(targetId))
                object.put("source", targetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HitLog.commonClick(object_s_log.toString(), "dislike", object);
    }


    /**
     * Search events are not reported by this delegator.
     */
    @Override
    public void search(Context pContext, String key) {

    }

    @Override
    public void searchClick(Context pContext, String key, NewsEntity pNewsEntity) {

    }

    @Override
    public void onNewsDetail(Context pContext, NewsEntity pNewsEntity, long view_time, float percent, int sliding_cnt) {
        if (pNewsEntity == null || pNewsEntity.getS_log() == null)
            return;
        JSONObject object = getNewsInforObject(pNewsEntity);
        JSONObject object_s_log = getS_log(pNewsEntity);
        try {
            // view_time is sent as duration, along with the read percent and the slide count.
            object.put("duration", view_time);
            object.put("percent", percent);
            object.put("sliding_cnt", sliding_cnt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HitLog.commonClick(object_s_log.toString(), "detail", object);
    }

    /**
     * Entering and leaving the detail page send nothing; only onNewsDetail reports detail reading
     * data.
     */
    @Override
    public void onNewsDetailIn(Context pContext, NewsEntity pNewsEntity) {

    }

    @Override
    public void onNewsDetailOut(Context pContext, NewsEntity pNewsEntity) {

    }


    @Override
    public void onShareNews(Context pContext, NewsDetailEntity pNewsEntity, int type) {
        // Only a null entity stops this event. No s_log is checked, and an empty string is sent in
        // its place.
        if (pNewsEntity == null)
            return;
        JSONObject object = getNewsInforObject(pNewsEntity);
        try {
            object.put("share_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HitLog.commonClick("", "share", object);
    }

    @Override
    public void onCommentNews(Context pContext, NewsEntity pNewsEntity, long commentId, long replyId,
                              long userId, int type, String ctype) {
        if (pNewsEntity == null || pNewsEntity.getS_log() == null)
            return;
        JSONObject object = getNewsInforObject(pNewsEntity);
        JSONObject object_s_log = getS_log(pNewsEntity);
        try {
            // replyId and userId go out as the target comment and target login ids, and type goes
            // out as comment_action.
            object.put("comment_id", commentId);
            object.put("target_comment_id", replyId);
            object.put("target_login_id", userId);
            object.put("comment_action", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HitLog.commonClick(object_s_log.toString(), "comment", object);
    }

    @Override
    public void onFavoriteNews(Context pContext, NewsEntity pNewsEntity, int type) {
        if (pNewsEntity == null || pNewsEntity.getS_log() == null)
            return;
        JSONObject object = getNewsInforObject(pNewsEntity);
        JSONObject object_s_log = getS_log(pNewsEntity);
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HitLog.commonClick(object_s_log.toString(), "favorite", object);
    }


    @Override
    public void onUserAsk(Context pContext, NewsEntity pNewsEntity, long questionId) {
        if (pNewsEntity == null || pNewsEntity.getS_log() == null)
            return;
        JSONObject object = getNewsInforObject(pNewsEntity);
        JSONObject object_s_log = getS_log(pNewsEntity);
        try {
            object.put("question_id", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HitLog.commonClick(object_s_log.toString(), "user_ask", object);
    }

    @Override
    public void onJournalistAnswer(Context pContext, NewsEntity pNewsEntity, long answerId) {
        if (pNewsEntity == null || pNewsEntity.getS_log() == null)
            return;
        JSONObject object = getNewsInforObject(pNewsEntity);
        JSONObject object_s_log = getS_log(pNewsEntity);
        try {
            object.put("answer_id", answerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HitLog.commonClick(object_s_log.toString(), "journalist_answer", object);
    }


    @Override
    public void onChannelSubcribe(Context pContext, NavChildEntity navEntity, int state) {
        if (navEntity == null)
            return;
        // Subscription events do not use getNewsInforObject. They build their own object from the
        // channel id and name, the state as type, and the same user id and click token.
        MainApplication app = MainApplication.getInstance();
        String userId = app.getUserId_2();
        String deviceId = SharedPreferencesDao.getClickToken(context);
        JSONObject object = new JSONObject();
        try {
            object.put("channel_id", navEntity.getId());
            object.put("channel_name", navEntity.getName());
            object.put("type", state);
            object.put("user_id", userId);
            object.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HitLog.commonClick("", "channel_sub", object);
    }

    @Override
    public void onColumnSubcribe(Context pContext, NavChildEntity navEntity, int state) {
        if (navEntity == null)
            return;
        MainApplication app = MainApplication.getInstance();
        String userId = app.getUserId_2();
        String deviceId = SharedPreferencesDao.getClickToken(context);
        JSONObject object = new JSONObject();
        try {
            // Same shape as onChannelSubcribe, but the ids go under column_ keys and the event
            // name is column_sub.
            object.put("column_id", navEntity.getId());
            object.put("column_name", navEntity.getName());
            object.put("type", state);
            object.put("user_id", userId);
            object.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HitLog.commonClick("", "column_sub", object);
    }
}
