/*
 * Reports ad and search events. Each method builds a new property map from its arguments and
 * passes it with a fixed event name to the shared StatisticTracker instance. No state is kept
 * between calls, so the methods may be called in any order.
 */
package app.statistic.tracker;

import java.util.HashMap;
import java.util.Map;

import net.dravator.statistic.StatisticTracker;

public class AdvertisementTrackerImpl implements AdvertisementTracker {
    /**
     * Click events use the singular key ad_id, while the show events below use ad_ids; the id
     * string is passed as given.
     */
    @Override
    public void trackAdClick(String adId, String adPosition) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("ad_id", adId);
        properties.put("ad_position", adPosition);
        StatisticTracker.getInstance().trackEventWithMap("click_advertisement", properties);
    }

    @Override
    public void trackSearchClick(String content) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("content", content);
        StatisticTracker.getInstance().trackEventWithMap("click_search", properties);
    }

    @Override
    public void trackAdShow(String adIds, String adPosition) {
        // HashMap accepts null values, so a null id list or position goes into the map unchanged.
        Map<String, Object> properties = new HashMap<>();
        properties.put("ad_ids", adIds);
        properties.put("ad_position", adPosition);
        StatisticTracker.getInstance().trackEventWithMap("show_advertisement", properties);
    }

    @Override
    public void trackNewsAdShow(String adIds, String adPosition) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("ad_ids", adIds);
        properties.put("ad_position", adPosition);
        StatisticTracker.getInstance().trackEventWithMap("show_news_advertisement", properties);
    }

    @Override
    public void trackNewsAdClick(String adId, String adPosition) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("ad_id", adId);
        properties.put("ad_position", adPosition);
        StatisticTracker.getInstance().trackEventWithMap("click_news_advertisement", properties);
    }
}
