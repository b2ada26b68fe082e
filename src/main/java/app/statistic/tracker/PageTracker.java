/*
 * Contract for page view reporting: detail views, page browsing, and page-numbered screens of a
 * detail page.
 */
package app.statistic.tracker;

public interface PageTracker {

    /**
     * 页面浏览明细
     */
    void trackPageDetail(String pageName, String relatedId, String newsType, String title, String author, String time,
                         long currentTimeMillis, String tag);

    void trackBrowsePage(String pageName, String relatedId, String newsType);

    void trackPageScreen(String relatedId, int pageNum);
}
