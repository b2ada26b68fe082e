/*
 * Collects app analytics behind one process-wide instance. It forwards interface calls to tracker
 * implementations held in fields, and sends direct events through an AnalyticsApi that
 * initWithOptions or init3 must set up first. Before setup, beginPage and setSuperProperty throw
 * NullPointerException and getAnalyticsApi throws IllegalStateException. trackEvent, trackScreen
 * and the other direct track methods return silently instead. mapContentType converts
 * StatisticTypes content codes to the TYPE_ strings before several delegations. Many alias methods
 * forward to the same few track calls, and a number of interface methods record nothing.
 */
package net.dravator.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.analytics.xy.AnalyticsApi;
import com.dravator.analytics.xy.AnalyticsConfig;

import app.statistic.tracker.AdvertisementTracker;
import app.statistic.tracker.AdvertisementTrackerImpl;
import app.statistic.tracker.ContentTracker;
import app.statistic.tracker.ContentTrackerImpl;
import app.statistic.tracker.InteractionTracker;
import app.statistic.tracker.InteractionTrackerImpl;
import app.statistic.tracker.PageTracker;
import app.statistic.tracker.PageTrackerImpl;
import app.statistic.tracker.UserActionTracker;
import app.statistic.tracker.UserActionTrackerImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticTracker implements ContentTracker, AdvertisementTracker,
        InteractionTracker, PageTracker, UserActionTracker {
    /**
     * Created lazily by getInstance.
     */
    static StatisticTracker instance;

    /**
     * TYPE_ values are the strings mapContentType returns.
     */
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_THEME = "theme";
    public static final String TYPE_ATLAS = "atlas";
    public static final String TYPE_LIGHT_APP = "light_app";
    public static final String TYPE_VR = "VR";
    public static final String TYPE_VOTE = "vote";
    public static final String TYPE_COLLECTION = "collection";
    public static final String TYPE_QUESTIONNAIRE = "questionnaire";
    public static final String TYPE_AR = "AR";
    public static final String TYPE_PUBLISH = "publish";
    public static final String TYPE_FAST_FLASH = "fast_flash";
    public static final String TYPE_MICROBLOG_TALK_CARD = "microblog_talk_card";

    public static final String TYPE_VIDEO_MICRO = "video_micro";
    public static final String TYPE_LIVE_NEWS = "live_news";
    public static final String TYPE_AUDIO_NEWS = "audio_news";

    public static final String TYPE_OTHER = "other";


    private AnalyticsApi analyticsApi;

    /**
     * Receives video start and consume, news click, publish, list show and focus calls.
     */
    private ContentTracker propertyTracker = new ContentTrackerImpl();

    /**
     * Receives ad show and click, news ad show and click, and search click calls.
     */
    private AdvertisementTracker eventTracker = new AdvertisementTrackerImpl();

    /**
     * Receives browse-page and page-screen calls.
     */
    private PageTracker pageTracker = new PageTrackerImpl();

    /**
     * Receives custom event, login, like, collect, share, register, column click and handshoot
     * calls.
     */
    private InteractionTracker interactionTracker = new InteractionTrackerImpl();

    private UserActionTracker customTracker = new UserActionTrackerImpl();


    /**
     * Checks without the lock and again inside it, so the lock is only taken while instance is
     * still null.
     */
    public static StatisticTracker getInstance() {
        if (instance == null) {
            synchronized (StatisticTracker.class) {
                if (instance == null) {
                    instance = new StatisticTracker();
                }
            }
        }
        return instance;
    }

    private StatisticTracker() {
    }

    @Override
    public void trackVideoConsume(String contentID, long time) {
        if (null != propertyTracker) {
            propertyTracker.trackVideoConsume(contentID, time);
        }
    }

    @Override
    public void trackCustomEvent(String contentId, String consume, String contentType, String page) {
        if (null != interactionTracker) {
            if (TextUtils.equals(page, "comment_news")) {
                interactionTracker.trackCustomEvent(contentId, consume, mapContentType(contentType), page);
            } else {
                interactionTracker.trackCustomEvent(contentId, consume, null, page);
            }
            if (TextUtils.equals(page, "comment_video")) {
                interactionTracker.trackCustomEvent(contentId, consume, mapContentType(contentType), "comment_news");
            }
        }
    }

    /**
     * Empty: nothing is recorded for this call.
     */
    @Override
    public void trackTalk(int commentStatus, String contentId, String page) {
    }

    @Override
    public void trackRobotSearch(String key, int result) {
    }

    @Override
    public void trackAdClick(String adId, String channel) {
        if (null != eventTracker) {
            eventTracker.trackAdClick(adId, channel);
        }
    }

    @Override
    public void trackHeadPhotoSubmit(String headPhotoPath) {
    }

    @Override
    public void trackInteractionSubmit(String contentId, int type) {
    }

    /**
     * Throws before init, unlike trackEvent, which just returns.
     */
    public void beginPage(String pageName) {
        if (null == this.analyticsApi) {
            throw new NullPointerException("you need to invoke init() first!");
        }
        analyticsApi.beginPage(pageName);
    }

    /**
     * Goes straight to pageTracker, with resourceId as the first argument and null name and type,
     * so no type mapping happens.
     */
    public void logEvent(String resourceId) {
        if (null != pageTracker) {
            pageTracker.trackBrowsePage(resourceId, null, null);
        }
    }

    /**
     * value fills the name position; the type stays null.
     */
    public void logEventWithValue(String resourceId, String value) {
        if (null != pageTracker) {
            pageTracker.trackBrowsePage(resourceId, value, null);
        }
    }


    /**
     * Throws before init; the track methods check isInitialized first, so they never reach this
     * throw.
     */
    public AnalyticsApi getAnalyticsApi() {
        if (!isInitialized()) {
            throw new IllegalStateException("XYAnalyticsAPI.build().init() must be called before track");
        }
        return analyticsApi;

    }

    /**
     * Defaults: a 30000 ms session interval, auto tracking on and auto page tracking off.
     */
    public void init3(Context context, String token, String channel, boolean enableLog) {
        initWithOptions(context, token, channel, enableLog, 30000L, true,false);
    }

    /**
     * A null context throws before any setting changes. enableLog false sends nothing, so it
     * cannot turn off logging that is already on; use setLogEnabled for that.
     */
    public void initWithOptions(Context context, String token, String channel, boolean enableLog, long sessionInterval, boolean autoTrackEnable,boolean autoPvTrack) {
        if (null == context) {
            throw new IllegalArgumentException("valid context is required");
        }
        // From here on, isInitialized returns true.
        analyticsApi = AnalyticsApi.getInstance(context, token);
        AnalyticsConfig.getInstance(context).setChannel(channel);
        // the session interval is at least 10 seconds
        AnalyticsApi.setSessionInterval(context, sessionInterval < 10 * 1000 ? 10 * 1000 : sessionInterval);
        AnalyticsApi.setAutoTrackEnabled(context, autoTrackEnable);
        AnalyticsApi.setAutoPageTrackEnabled(context, autoPvTrack);
        if (enableLog) {
            analyticsApi.enableLog(enableLog);
        }
    }

    /**
     * Only checks analyticsApi; initWithOptions is the only shown code that sets it.
     */
    public boolean isInitialized() {
        return analyticsApi != null;
    }

    /**
     * Null or empty input gives null. Otherwise the codes are compared in order, the first match
     * wins, and an unmatched code gives "other". "100401" (H5_LIGHT_LINK) has no branch, so it
     * maps to "other".
     */
    public String mapContentType(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;

        }
       // Example: "1001" and "1006" both give "news", and "1115" gives "video_micro".
       if (TextUtils.equals(type, StatisticTypes.ContentType.PICTURE_TXT.getCode())) {
            return TYPE_NEWS;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.THEME_ONE.getCode())) {
            return TYPE_THEME;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.THEME_TWO.getCode())) {
            return TYPE_THEME;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.THEME_FAST.getCode())) {
            return TYPE_THEME;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.THEME_AUDIO.getCode())) {
            return TYPE_THEME;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.ATLAS.getCode())) {
            return TYPE_ATLAS;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.ADV_INNER_LINK.getCode())) {
            return TYPE_LIGHT_APP;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.TXT_OLNY.getCode())) {
            return TYPE_NEWS;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.VIDEO.getCode())) {
            return TYPE_NEWS;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.LIVE_XIANCHANGYUN.getCode())) {
            return TYPE_LIVE_NEWS;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.ADV_OUTER_LINK.getCode())) {
            return TYPE_LIGHT_APP;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.LIVE_IMG_TXT.getCode())) {
            return TYPE_LIVE_NEWS;
        } else if (TextUtils.equals(type, StatisticTypes.ContentType.LIVE_VIDEO.getCode())) {
            return TYPE_LIVE_NEWS;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.COMM_TLAK.getCode())) {
            return TYPE_NEWS;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.VR.getCode())) {
            return TYPE_VR;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.INTER_ACTIVITY.getCode())) {
            return TYPE_NEWS;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.LIVE_BEST_REVIEW.getCode())) {
            return TYPE_LIVE_NEWS;
        }else if (TextUtils.equals(type,  StatisticTypes.ContentType.VIDEO_MINI.getCode())) {
            return TYPE_VIDEO_MICRO;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.VIDEO_PORTRAIT.getCode())) {
            return TYPE_VIDEO_MICRO;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.VOTE.getCode())) {
            return TYPE_VOTE;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.COLLECTION.getCode())) {
            return TYPE_COLLECTION;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.COLLECTION_DETAIL.getCode())) {
            return TYPE_COLLECTION;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.SELECTION.getCode())) {
            return TYPE_COLLECTION;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.QUESTION.getCode())) {
            return TYPE_QUESTIONNAIRE;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.AR.getCode())) {
            return TYPE_AR;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.PUBLISH.getCode())) {
            return TYPE_PUBLISH;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.FAST_NEWS.getCode())) {
            return TYPE_FAST_FLASH;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.BLOG_TALK_CARD.getCode())) {
            return TYPE_MICROBLOG_TALK_CARD;
        }else if (TextUtils.equals(type, StatisticTypes.ContentType.AUDIO_NEWS.getCode())) {
            return TYPE_AUDIO_NEWS;
        }
        return TYPE_OTHER;
    }

    /**
     * Does nothing before init; context is not used.
     */
    public void setLogEnabled(Context context, boolean enabled) {
        if (null != analyticsApi) {
            analyticsApi.enableLog(enabled);
        }
    }

    /**
     * Static call, so it works before init.
     */
    public void setAutoTrackEnabled(Context context, boolean enabled) {
        AnalyticsApi.setAutoTrackEnabled(context, enabled);
    }

    public void setSessionTimeout(Context context, long millis) {
        // Same floor as initWithOptions: 5000 becomes 10000, and 45000 passes through.
        AnalyticsApi.setSessionInterval(context, millis < 10 * 1000 ? 10 * 1000 : millis);
    }

    /**
     * Throws before init. Each call registers a one-entry map built from key and value.
     */
    public void setSuperProperty(String key, Object value) {
        if (null == this.analyticsApi) {
            throw new NullPointerException("you need to invoke init() first!");
        }

        Map<String, Object> superPropertyMap = new HashMap<>();
        superPropertyMap.put(key, value);
        analyticsApi.registerSuperProperties(superPropertyMap);
    }

    /**
     * Silent no-op before init. The check means getAnalyticsApi cannot throw here.
     */
    public void trackEvent(String eventName) {
        if (!isInitialized()) {
            return;
        }
        getAnalyticsApi().track(eventName);
    }

    /**
     * Sends the event name "browse_page" with no properties; the three-argument overload goes to
     * pageTracker instead.
     */
    public void trackBrowsePage() {
        if (!isInitialized()) {
            return;
        }
        getAnalyticsApi().track("browse_page");
    }

    public void trackScreen(String title) {
        if (!isInitialized()) {
            return;
        }
        getAnalyticsApi().trackScreen(title);
    }

    /**
     * Invalid JSON is caught and printed, and no event is sent; any other exception is caught the
     * same way.
     */
    public void trackEventWithJson(String eventName, String json) {
        if (!isInitialized()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            getAnalyticsApi().trackWithProperties(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is passed as given; nothing is sent before init.
     */
    public void trackEventWithMap(String eventName, Map<String, Object> map) {
        if (!isInitialized()) {
            return;
        }
        getAnalyticsApi().trackWithMap(eventName, map);
    }


    @Override
    public void trackLogin(String userId, String loginType) {
        if (null != interactionTracker) {
            interactionTracker.trackLogin(userId, loginType);
        }
    }

    @Override
    public void trackColumnFocus(String columnId) {
    }

    @Override
    public void trackLiveConsume(String contentID, long time) {
    }

    @Override
    public void trackNewsClick(String newsId, String contentType) {
        if (null != propertyTracker) {
            // The news type is mapped, so "1003" is sent as "atlas".
            propertyTracker.trackNewsClick(newsId, mapContentType(contentType));
        }
    }

    @Override
    public void trackLike(String contentId, String contentType, String pageType) {
        if (null != interactionTracker) {
            // contentType passes unmapped, unlike collect and share.
            interactionTracker.trackLike(contentId, contentType, pageType);
        }
    }

    /**
     * The type is mapped. Page "collect_video" also sends a second collect under "collect_news".
     */
    @Override
    public void trackCollect(String newInfoId, String newsType, String pageType) {
        if (null != interactionTracker) {
            interactionTracker.trackCollect(newInfoId, mapContentType(newsType), pageType);

            if (TextUtils.equals(pageType, "collect_video")) {
                interactionTracker.trackCollect(newInfoId, mapContentType(newsType), "collect_news");
            }
        }
    }

    @Override
    public void trackHandshootPv(String newsId, String pictureId) {
        if (null != interactionTracker) {
            interactionTracker.trackHandshootPv(newsId, pictureId);
        }
    }

    @Override
    public void trackPageDetail(String source, String module, String page, String linkUrl, String destUrl, String eventType, long time, String platform) {
    }

    @Override
    public void trackInteractionShow(String type, int maxCount) {
    }

    @Override
    public void trackNicknameSubmit(String nickname) {
    }

    @Override
    public void trackRobotLinkClick(String linkUrl) {
    }

    @Override
    public void trackSearchClick(String searchType) {
        if (null != eventTracker) {
            eventTracker.trackSearchClick(searchType);
        }
    }

    @Override
    public void trackColumnClick(String columnId, String neworInfoType) {
        if (null != interactionTracker) {
            interactionTracker.trackColumnClick(columnId, neworInfoType);
        }
    }

    @Override
    public void trackAdShow(String adId, String channel) {
        if (null != eventTracker) {
            eventTracker.trackAdShow(adId, channel);
        }

    }

    @Override
    public void trackNewsAdShow(String newsId, String type) {
        if (null != eventTracker) {
            eventTracker.trackNewsAdShow(newsId, type);
        }

    }

    @Override
    public void trackVideoStart(String contentID) {
        if (null != propertyTracker) {
            propertyTracker.trackVideoStart(contentID);
        }
    }

    @Override
    public void trackAskReporter(String newsId) {
    }

    @Override
    public void trackNewsAdClick(String newsId, String type) {
        if (null != eventTracker) {
            eventTracker.trackNewsAdClick(newsId, type);
        }

    }

    @Override
    public void trackPublish(String contentId, String newsType) {
        if (null != propertyTracker) {
            // newsType passes unmapped.
            propertyTracker.trackPublish(contentId, newsType);
        }
    }

    /**
     * The type is mapped. Page "share_video" also sends a second share under "share_news".
     */
    @Override
    public void share(String contentId, String newsType, String pageType, String channel) {
        if (null != interactionTracker) {
            interactionTracker.share(contentId, mapContentType(newsType), pageType, channel);
            if (TextUtils.equals(pageType, "share_video")) {
                interactionTracker.share(contentId, mapContentType(newsType), "share_news", channel);
            }
        }

    }

    /**
     * The target of the page-end, detail and leave aliases; newsType is mapped before pageTracker
     * sees it.
     */
    @Override
    public void trackBrowsePage(String newsId, String newsName, String newsType) {
        if (null != pageTracker) {
            pageTracker.trackBrowsePage(newsId, newsName, mapContentType(newsType));
        }
    }

    @Override
    public void trackRegister() {
        if (null != interactionTracker) {
            interactionTracker.trackRegister();
        }
    }

    @Override
    public void trackListShow(String resourceId, boolean success) {
        if (null != propertyTracker) {
            propertyTracker.trackListShow(resourceId, success);
        }
    }

    @Override
    public void trackReporterFocus(String reporterId) {
    }

    @Override
    public void trackFeedback(String feedback) {
    }

    @Override
    public void trackPageScreen(String screenName, int time) {
        if (null != pageTracker) {
            pageTracker.trackPageScreen(screenName, time);
        }
    }

    @Override
    public void trackFocus(String resourceId, boolean success) {
        if (null != propertyTracker) {
            propertyTracker.trackFocus(resourceId, success);
        }
    }

    /**
     * Marks the start of a page view; all four names send the plain browse event.
     */
    public void onPageStart() {
        trackBrowsePage();
    }

    public void markPageStart() {
        trackBrowsePage();
    }

    public void startBrowsePage() {
        trackBrowsePage();
    }

    public void onPageResume() {
        trackBrowsePage();
    }

    /**
     * End-of-page hooks: each reports a browse of the named page, with the related id and news
     * type where the caller has them.
     */
    public void onPageEnd(String pageName) {
        // The page name fills the news-id position, and name and type stay null.
        trackBrowsePage(pageName, null, null);
    }

    public void trackPageStop(String pageName) {
        trackBrowsePage(pageName, null, null);
    }

    /**
     * relatedId fills the news-name position.
     */
    public void trackPagePause(String pageName, String relatedId) {
        trackBrowsePage(pageName, relatedId, null);
    }

    public void trackBrowseEnd(String pageName, String relatedId) {
        trackBrowsePage(pageName, relatedId, null);
    }

    public void trackPageLeave(String pageName, String relatedId, String newsType) {
        // newsType goes through mapContentType on the way.
        trackBrowsePage(pageName, relatedId, newsType);
    }

    public void onLogin(String userId, String loginType) {
        trackLogin(userId, loginType);
    }

    public void onEvent(String eventName, Map<String, Object> map) {
        // Silent before init, like trackEventWithMap.
        trackEventWithMap(eventName, map);
    }

    public void trackScreenEvent(String eventName) {
        // Sends eventName through trackEvent as a plain event, not through trackScreen.
        trackEvent(eventName);
    }

    public void onNewsClick(String newsId, String contentType) {
        trackNewsClick(newsId, contentType);
    }

    public void onAdvClick(String adId, String channel) {
        trackAdClick(adId, channel);
    }

    public void trackAdvClick(String adId, String channel) {
        trackAdClick(adId, channel);
    }

    public void recordAdClick(String adId, String channel) {
        trackAdClick(adId, channel);
    }

    public void recordAdExpose(String adId, String channel) {
        trackAdShow(adId, channel);
    }

    /**
     * A click on a video, or on its play button, counts as a video start.
     */
    public void trackVideoClick(String contentId) {
        trackVideoStart(contentId);
    }

    public void onVideoClick(String contentId) {
        trackVideoStart(contentId);
    }

    public void reportVideoClick(String contentId) {
        trackVideoStart(contentId);
    }

    public void trackPlayAction(String contentId) {
        trackVideoStart(contentId);
    }

    public void trackSearch(String keyword) {
        // The keyword is passed as the search type.
        trackSearchClick(keyword);
    }

    public void recordSearchWord(String keyword) {
        trackSearchClick(keyword);
    }

    public void trackSupport(String contentId, String contentType, String pageType) {
        trackLike(contentId, contentType, pageType);
    }

    /**
     * A posted comment goes the way of trackCustomEvent, so "comment_news" comments get the
     * mapped content type.
     */
    public void trackComment(String contentId, String content, String contentType, String page) {
        trackCustomEvent(contentId, content, contentType, page);
    }

    public void trackSubscribe(String columnId, boolean subscribed) {
        // subscribed becomes the success flag of trackFocus.
        trackFocus(columnId, subscribed);
    }

    /**
     * A submitted on-site report: type is the report kind ("1" voice, "2" live ...).
     */
    public void report(String type, String contentId) {
        trackPublish(type, contentId);
    }

    public void reportSubmit(String type, String contentId) {
        trackPublish(type, contentId);
    }

    /**
     * The app's own tracker reports knowledge (book) views and elapsed time.
     */
    public void reportKnowledge(String action, String id) {
        // Fully qualified because the target class has the same simple name as this one.
        net.dravator.mainclient.app.track.StatisticTracker.getInstance().reportKnowledge(action, id);
    }

    /**
     * A status flag set for the first time, sent as an event named by the action.
     */
    public void reportStatus(String flag, String action, String source) {
        // "flag" is always put; "source" only when non-empty. Example: ("1", "open", "") sends
        // event "open" with {flag: "1"}, or nothing before init.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", flag);
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source);
        }
        trackEventWithMap(action, map);
    }

    /**
     * Video events under the names the players use: a click or a new play counts as a video start,
     * a stop reports the consumed play position.
     */
    public void recordVideoEvent(String contentId) {
        trackVideoStart(contentId);
    }

    public void trackVideoAction(String contentId) {
        trackVideoStart(contentId);
    }

    public void recordVideoStop(String contentId, long position) {
        // position is passed as the consumed time.
        trackVideoConsume(contentId, position);
    }

    public void onAdvEvent(String adId, String channel) {
        trackAdClick(adId, channel);
    }

    public void reportAdClick(String adId, String channel) {
        trackAdClick(adId, channel);
    }

    public void reportAdExpose(String adId, String channel) {
        trackAdShow(adId, channel);
    }

    public void trackAdvExpose(String adId, String channel) {
        trackAdShow(adId, channel);
    }

    /**
     * A detail page, reported like the other browses: page name, news id, news type.
     */
    public void trackDetailPage(String pageName, String newsId, String newsType) {
        trackBrowsePage(pageName, newsId, newsType);
    }

    public void trackPage(String pageName, String newsId, String newsType) {
        trackBrowsePage(pageName, newsId, newsType);
    }

    public void trackNewsLike(String contentId, String contentType, String pageType) {
        trackLike(contentId, contentType, pageType);
    }

    public void trackPageResume() {
        // Same as trackBrowsePage(): the plain "browse_page" event.
        trackBrowsePage();
    }

    public void onPagePause(String pageName) {
        // Same as onPageEnd: the page name with null name and type.
        trackBrowsePage(pageName, null, null);
    }

    public void addSearchWord(String keyword) {
        trackSearchClick(keyword);
    }
}
