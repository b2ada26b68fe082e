/*
 * Reports page views through the shared StatisticTracker instance, building a new property map for
 * each call.
 */
package app.statistic.tracker;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.dravator.statistic.StatisticTracker;

public class PageTrackerImpl implements PageTracker {

    /**
     * Public, so the browse event name is reachable from other classes.
     */
    public static final String BROWSE_PAGE_EVENT = "browse_page";

    @Override
    public void trackPageDetail(String pageName, String relatedId, String articleType, String title, String author, String time, long currentTimeMillis, String tag) {
    }

    /**
     * page_name is always sent; news_type and related_id are added only when non-empty, so null
     * and empty strings are both omitted.
     */
    @Override
    public void trackBrowsePage(String pageName, String relatedId, String newsType) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("page_name", pageName);
        if (!TextUtils.isEmpty(newsType)) {
            properties.put("news_type", newsType);
        }
        if (!TextUtils.isEmpty(relatedId)) {
            properties.put("related_id", relatedId);
        }

        StatisticTracker.getInstance().trackEventWithMap(BROWSE_PAGE_EVENT, properties);
    }

    /**
     * page_name is fixed to detail, and pageNum is boxed and sent under page_num.
     */
    @Override
    public void trackPageScreen(String relatedId, int pageNum) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("page_name", "detail");
        properties.put("related_id", relatedId);
        properties.put("page_num", pageNum);

        StatisticTracker.getInstance().trackEventWithMap("browse_page_screen", properties);
    }
}
