/*
 * Reports user actions by building a new property map per call and passing it, with a fixed event
 * name, to the shared StatisticTracker instance. Each map holds one or two keys taken straight
 * from the arguments, with int values boxed. No state is kept, so calls are independent.
 */
package app.statistic.tracker;

import java.util.HashMap;
import java.util.Map;

import net.dravator.statistic.StatisticTracker;

public class UserActionTrackerImpl implements UserActionTracker {

    /**
     * The domain id is stored under type, not under a domain key.
     */
    @Override
    public void trackRobotSearch(String keyword, int domainId) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("type", domainId);
        StatisticTracker.getInstance().trackEventWithMap("search_robot", map);
    }

    /**
     * Shares the submit_userInfo event with trackNicknameSubmit; the key tells the two apart,
     * head_photo here and nickname there.
     */
    @Override
    public void trackHeadPhotoSubmit(String headimgurl) {
        Map<String, Object> map = new HashMap<>();
        map.put("head_photo", headimgurl);
        StatisticTracker.getInstance().trackEventWithMap("submit_userInfo", map);
    }

    /**
     * The submit and show interaction events carry the same keys, interaction_id and type, and
     * differ only in event name.
     */
    @Override
    public void trackInteractionSubmit(String id, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("interaction_id", id);
        map.put("type", type);
        StatisticTracker.getInstance().trackEventWithMap("submit_interaction", map);
    }

    @Override
    public void trackColumnFocus(String columnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("column_id", columnId);
        StatisticTracker.getInstance().trackEventWithMap("focus_column", map);
    }

    @Override
    public void trackInteractionShow(String id, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("interaction_id", id);
        map.put("type", type);
        StatisticTracker.getInstance().trackEventWithMap("show_interaction", map);
    }

    @Override
    public void trackNicknameSubmit(String nickName) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickName);
        StatisticTracker.getInstance().trackEventWithMap("submit_userInfo", map);
    }

    @Override
    public void trackRobotLinkClick(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        StatisticTracker.getInstance().trackEventWithMap("click_robot_link", map);
    }

    /**
     * The string goes under reporter_id unchanged; no splitting or validation happens here.
     */
    @Override
    public void trackAskReporter(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("reporter_id", id);
        StatisticTracker.getInstance().trackEventWithMap("submit_ask_reporter", map);
    }

    @Override
    public void trackReporterFocus(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("reporter_id", id);
        StatisticTracker.getInstance().trackEventWithMap("focus_reporter", map);
    }

    /**
     * The argument is stored under the content key.
     */
    @Override
    public void trackFeedback(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        StatisticTracker.getInstance().trackEventWithMap("submit_feedback", map);
    }
}
