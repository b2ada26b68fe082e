/*
 * Reports interaction events through the shared StatisticTracker instance, building a fresh
 * property map per call. Several methods take the event name from the caller. They add some keys
 * only for particular event names or non-empty values, so the recorded properties depend on both
 * the arguments and the chosen event.
 */
package app.statistic.tracker;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.dravator.statistic.StatisticTracker;

public class InteractionTrackerImpl implements InteractionTracker {
    /**
     * Uses the fourth argument as the event name. The second argument goes under content, and
     * news_type is added only when the third is non-empty.
     */
    @Override
    public void trackCustomEvent(String relatedId, String type, String newsType, String eventName) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("related_id", relatedId);

        properties.put("content", type);
        if (!TextUtils.isEmpty(newsType)) {
            properties.put("news_type", newsType);
        }
        StatisticTracker.getInstance().trackEventWithMap(eventName, properties);
    }

    /**
     * The int id is boxed and stored under type, alongside the video id and the extra text.
     */
    @Override
    public void trackTalk(int interactionId, String videoId, String extra) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", interactionId);
        map.put("content_id", videoId);
        map.put("content", extra);

        StatisticTracker.getInstance().trackEventWithMap("talk", map);
    }

    @Override
    public void trackLogin(String userId, String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("type", source);

        StatisticTracker.getInstance().trackEventWithMap("login", map);
    }

    /**
     * news_type is added only for like_news: ("42", "video", "like_news") records related_id and
     * news_type, while like_video records related_id alone.
     */
    @Override
    public void trackLike(String relatedId, String type, String event) {
        Map<String, Object> map = new HashMap<>();
        map.put("related_id", relatedId);
        if (TextUtils.equals(event, "like_news")) {
            map.put("news_type", type);
        }
        StatisticTracker.getInstance().trackEventWithMap(event, map);
    }

    /**
     * Same rule as trackLike, keyed on collect_news.
     */
    @Override
    public void trackCollect(String relatedId, String type, String event) {
        Map<String, Object> map = new HashMap<>();
        map.put("related_id", relatedId);
        if (TextUtils.equals(event, "collect_news")) {
            map.put("news_type", type);
        }
        StatisticTracker.getInstance().trackEventWithMap(event, map);
    }

    @Override
    public void trackHandshootPv(String relatedId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("related_id", relatedId);
        map.put("news_type", type);
        StatisticTracker.getInstance().trackEventWithMap("handshoot_pv", map);
    }

    @Override
    public void trackColumnClick(String columnId, String columnName) {
        Map<String, Object> map = new HashMap<>();
        map.put("column_id", columnId);
        map.put("column_name", columnName);
        StatisticTracker.getInstance().trackEventWithMap("click_column", map);
    }

    /**
     * share_news_flash omits related_id, share_news adds news_type from the second argument, and
     * to is added only when non-empty. For example, event share_video with an empty to records
     * just related_id.
     */
    @Override
    public void share(String relatedId, String columnName, String event, String to) {
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.equals(event,"share_news_flash")) {
            map.put("related_id", relatedId);
        }
        if (TextUtils.equals(event, "share_news")) {
            map.put("news_type", columnName);
        }
        if (!TextUtils.isEmpty(to)) {
            map.put("to", to);

        }
        StatisticTracker.getInstance().trackEventWithMap(event, map);
    }

    /**
     * Records a screen named user_register through trackScreen, with no properties.
     */
    @Override
    public void trackRegister() {
        StatisticTracker.getInstance().trackScreen("user_register");
    }
}
