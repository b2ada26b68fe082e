package report;

import android.content.Context;
import android.text.TextUtils;

import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

import java.util.Map;

import timber.log.Timber;

/**
 * Client of the behaviour/recommendation reporting service ("chat" backend): the app tells it which
 * news items are shown, opened, read, collected, subscribed, commented or reported as unwanted,
 * which channels are refreshed or (un)booked, what was searched and where the user is.
 * <p>
 * The service SDK is not part of this build. This stand-in keeps the calling contract of every
 * call site: it never throws, ignores null arguments, does nothing before {@link #init} and
 * {@link #connect}, and only logs the events (tag "ChatNavigator") so call sites can be traced.
 * Replace the body of {@link #emit} to forward events to a real backend.
 * <p>
 * The {@code from}/{@code scene} strings used by callers are tab scenes: "tab-home", "tab-scene",
 * "tab-sub", "tab-my", "tab-robot".
 */
public final class ChatNavigator {

    private static volatile ChatNavigator instance;

    private Context appContext;
    private Map<String, Object> config;
    private boolean connected;
    private ReportEvent lastLocation;

    private ChatNavigator() {
    }

    public static ChatNavigator getInstance() {
        if (instance == null) {
            synchronized (ChatNavigator.class) {
                if (instance == null) {
                    instance = new ChatNavigator();
                }
            }
        }
        return instance;
    }

    // ------------------------------------------------------------------ lifecycle

    /** Stores the application context and an optional configuration map (may be null). */
    public void init(Context context, Map<String, Object> config) {
        if (context != null) {
            this.appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }
        this.config = config;
    }

    /** Opens the reporting session; no-op before {@link #init}. */
    public void connect() {
        connected = appContext != null;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Last location received through {@link #updateLocation}, or null. */
    public ReportEvent getLastLocation() {
        return lastLocation;
    }

    // ------------------------------------------------------------------ location

    public void updateLocation(ReportEvent event) {
        if (event == null) {
            return;
        }
        lastLocation = event;
        emit("location", event.toString());
    }

    // ------------------------------------------------------------------ news exposure / clicks

    /** A news item was bound into a list (exposure). */
    public void onNewsBind(Context context, NewsEntity news, String scene) {
        emit("expose", describe(news) + " scene=" + scene);
    }

    /** A news item was opened from the given tab scene. */
    public void handleNewsClick(Context context, NewsEntity news, String scene) {
        emit("click", describe(news) + " scene=" + scene);
    }

    /** A news item was opened from a search result list. */
    public void onSearchResultClick(Context context, String keyword, NewsEntity news) {
        emit("search_click", describe(news) + " keyword=" + keyword);
    }

    // ------------------------------------------------------------------ reading

    /**
     * Reading finished.
     *
     * @param durationMillis time spent on the page
     * @param percent        read progress 0..1
     * @param type           content kind (0 = picture/article)
     */
    public void trackReadDuration(Context context, NewsEntity news, long durationMillis, float percent, int type) {
        emit("read", describe(news) + " duration=" + durationMillis + " percent=" + percent + " type=" + type);
    }

    // ------------------------------------------------------------------ interactions

    /** @param state 1 = collected, 0 = collection removed */
    public void onCollect(Context context, NewsEntity news, int state) {
        emit("collect", describe(news) + " state=" + state);
    }

    /** @param state 1 = subscribed to the news' account, 0 = unsubscribed */
    public void syncSubscribe(Context context, NewsEntity news, int state) {
        emit("subscribe", describe(news) + " state=" + state);
    }

    /**
     * A comment was read / added / liked / replied to.
     *
     * @param action CommentEnums.CommentAction code
     */
    public void onCommentAction(Context context, NewsEntity news, Long commentId, Long parentId, Long userId,
                                int action, String content) {
        emit("comment", describe(news) + " comment=" + commentId + " parent=" + parentId + " user=" + userId
                + " action=" + action + " len=" + (content == null ? 0 : content.length()));
    }

    /**
     * A news detail was shared.
     *
     * @param media share target code (see ShareHelper.mediaCode)
     */
    public void recordShare(Context context, NewsDetailEntity detail, int media) {
        emit("share", (detail == null ? "news=null" : "news=" + detail.getId()) + " media=" + media);
    }

    /** "Not interested" feedback: {@code reasonCode} e.g. repeat, title_allure, low_quality. */
    public void reportNews(Context context, NewsEntity news, String reasonCode, String reasonText) {
        emit("dislike", describe(news) + " reason=" + reasonCode + " (" + reasonText + ")");
    }

    // ------------------------------------------------------------------ channels / search

    /** @param type 1 = channel booked/unbooked in "more", 2 = channel moved in "mine" */
    public void onChannelChanged(Context context, NavChildEntity channel, int type) {
        emit("channel", (channel == null ? "null" : channel.getId() + ":" + channel.getName()) + " type=" + type);
    }

    /** A channel list was pulled to refresh. */
    public void onChannelRefresh(Context context, String channelName) {
        emit("refresh", "channel=" + channelName);
    }

    public void recordSearch(Context context, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        emit("search", "keyword=" + keyword);
    }

    // ------------------------------------------------------------------ internals

    private static String describe(NewsEntity news) {
        return news == null ? "news=null" : "news=" + news.getId();
    }

    private void emit(String event, String detail) {
        if (!connected) {
            return;
        }
        Timber.tag("ChatNavigator").d("%s %s", event, detail);
    }
}
