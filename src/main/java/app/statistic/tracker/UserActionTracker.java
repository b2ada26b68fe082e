/*
 * Contract for reporting robot searches and link clicks, profile edits, interaction submits and
 * views, follows of columns and reporters, reporter requests and feedback.
 */
package app.statistic.tracker;

public interface UserActionTracker {

    void trackRobotSearch(String keyword, int domainId);

    void trackHeadPhotoSubmit(String headimgurl);

    void trackInteractionSubmit(String id, int type);

    void trackColumnFocus(String columnId);

    void trackInteractionShow(String id, int type);

    void trackNicknameSubmit(String nickName);

    void trackRobotLinkClick(String url);

    /**
     * 约记者
     */
    void trackAskReporter(String reporterIds);

    void trackReporterFocus(String reporterId);

    void trackFeedback(String contact);
}
