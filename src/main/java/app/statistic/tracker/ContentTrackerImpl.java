/*
 * Reports content events by building a new property map per call and passing it, with an event
 * name, to the shared StatisticTracker instance. Most methods use one fixed event name;
 * trackListShow and trackFocus choose between two by a boolean flag. No fields are kept between
 * calls.
 */
package app.statistic.tracker;

import java.util.HashMap;
import java.util.Map;

import net.dravator.statistic.StatisticTracker;

public class ContentTrackerImpl implements ContentTracker {
    /**
     * The long argument is recorded under time exactly as passed; no conversion or subtraction
     * happens here.
     */
    @Override
    public void trackVideoConsume(String contentId, long interval) {

        Map<String, Object> properties = new HashMap<>();
        properties.put("content_id", contentId);
        properties.put("time", interval);

        StatisticTracker.getInstance().trackEventWithMap("consume_video", properties);
    }

    @Override
    public void trackLiveConsume(String contentId, long interval) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("content_id", contentId);
        properties.put("time", interval);

        StatisticTracker.getInstance().trackEventWithMap("consume_live", properties);
    }

    @Override
    public void trackNewsClick(String relatedId, String type) {

        Map<String, Object> map = new HashMap<>();

        map.put("related_id", relatedId);
        map.put("news_type", type);

        StatisticTracker.getInstance().trackEventWithMap("click_news", map);
    }

    /**
     * The content id goes under related_id here, not under content_id as in the consume and
     * publish events.
     */
    @Override
    public void trackVideoStart(String contentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("related_id", contentId);

        StatisticTracker.getInstance().trackEventWithMap("click_video_start", map);
    }

    @Override
    public void trackPublish(String type, String contentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("content_id", contentId);
        map.put("type", type);

        StatisticTracker.getInstance().trackEventWithMap("publish", map);

    }

    /**
     * The flag picks both the key and the event: true gives theme_ids with show_theme_list, and
     * false gives news_ids with show_news_list.
     */
    @Override
    public void trackListShow(String ids, boolean isSubject) {
        Map<String, Object> map = new HashMap<>();
        if (isSubject) {
            map.put("theme_ids", ids);
            StatisticTracker.getInstance().trackEventWithMap("show_theme_list", map);

        } else {
            map.put("news_ids", ids);
            StatisticTracker.getInstance().trackEventWithMap("show_news_list", map);
        }
    }

    /**
     * Both outcomes carry type subscribe; only the event name differs, focus or cancel_focus.
     */
    @Override
    public void trackFocus(String relatedId, boolean focus) {
        Map<String, Object> map = new HashMap<>();

        map.put("related_id", relatedId);
        map.put("type", "subscribe");

        if (focus) {
            StatisticTracker.getInstance().trackEventWithMap("focus", map);
        } else {
            StatisticTracker.getInstance().trackEventWithMap("cancel_focus", map);
        }
    }
}
