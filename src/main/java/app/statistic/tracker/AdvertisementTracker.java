/*
 * Contract for reporting ad impressions and clicks, for general and news ads, plus search clicks.
 */
package app.statistic.tracker;

public interface AdvertisementTracker {
    void trackAdClick(String adId, String adPosition);

    void trackSearchClick(String content);

    void trackAdShow(String adIds, String adPosition);

    void trackNewsAdShow(String adIds, String adPosition);

    void trackNewsAdClick(String adId, String adPosition);
}
