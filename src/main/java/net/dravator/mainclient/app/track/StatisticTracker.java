/*
 * Sends usage events for the app's modules to a statistics endpoint as fire-and-forget HTTP calls.
 * The reporting methods (the module-specific TrackListener callbacks, the scope-style events and
 * the direct report variants) funnel into buildParam. buildParam builds the request body and, for
 * some actions, reads or writes the shared startTimes map. The result then goes to
 * enqueueSilently, which queues the Retrofit call with a callback that ignores the outcome. A
 * "view" or "open" event, or markStart, stores a start time under module plus id, and a later
 * "elapse" for the same pair turns it into a duration.
 */
package net.dravator.mainclient.app.track;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.UUID;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.base.XhsStatisticParam;
import net.dravator.mainclient.mvp.tools.business.NewsTextUtils;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * module              key
 * 频道                  channel
 * 视频                  video
 * 音频                  audio
 * 头条                  news
 * youthPage，奇遇详情   youth
 * handshoot，原创        handshoot
 * proof，我爆料          proof
 * live，直播             live
 * fm, 电台              fm
 * 知识文章               knowledge
 * topic                   专题
 * close                   关闭应用
 * ad                      广告
 * youthfloat                  奇遇浮标
 * homefloat                  首页浮标
 * open                  打开应用
 * homepop                  首页弹窗
 */
public class StatisticTracker implements TrackListener {
    private static final String TAG = "XhsStatistic";
    /**
     * Lazily created singleton; see getInstance.
     */
    private static StatisticTracker instance;
    /**
     * Retrofit-generated client; statistic takes the module, the action and the body built by
     * buildParam.
     */
    private final XhsStatisticService service;

    /**
     * Start times in epoch milliseconds, keyed by module concatenated with id, e.g. module "news"
     * and id "42" give key "news42". Written by open, view and markStart and read by elapse; no
     * entry is ever removed here, so a second elapse for the same key measures again from the same
     * start.
     */
    private HashMap<String, Long> startTimes;

    /**
     * Assigned in the constructor and added to the OkHttp client, so it sees each statistics
     * request and response.
     */
    private static LoggingInterceptor interceptor;

    /**
     * Private so that instances come only from getInstance; builds the HTTP stack once and fixes
     * the session id for the tracker's lifetime.
     */
    private StatisticTracker() {
        interceptor = new LoggingInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        // GsonConverterFactory lets Retrofit serialize the XhsStatisticParam bodies with Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://trace.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(XhsStatisticService.class);
        // The initial capacity of 48 only sizes the table; the map still grows past it.
        startTimes = new HashMap<>(48);
        // A fresh UUID per tracker instance, so the same value rides on every event this singleton
        // sends.
        sessionId = UUID.randomUUID()
                        .toString();

    }

    /**
     * Queues the call on OkHttp's dispatcher and returns at once; responses and failures are
     * dropped, so callers never learn whether an event arrived. The single ignoring callback is
     * made on first use and reused for every later call.
     */
    private void enqueueSilently(Call<ResponseBody> call) {
        if (emptyCallback == null) {
            emptyCallback = new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                }
            };
        }
        call.enqueue(emptyCallback);

    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once the instance exists, and
     * the inner check keeps two threads that both saw null from building two trackers.
     */
    public static StatisticTracker getInstance() {
        if (null == instance) {
            synchronized (StatisticTracker.class) {
                if (null == instance) {
                    instance = new StatisticTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Shared no-op callback, null until the first enqueueSilently.
     */
    private Callback<ResponseBody> emptyCallback;

    /**
     * Builds the body for one event and applies the action's side effects; it returns null only
     * for "elapse" with no usable start time, which every caller treats as send nothing. action
     * must not be null, since a switch on a null String throws NullPointerException.
     */
    @Nullable
    private XhsStatisticParam buildParam(String module, String action, String id) {
        XhsStatisticParam param;
        switch (action) {
            case "elapse":
                // elapse needs an earlier open, view or markStart with the same module and id;
                // without one nothing is reported.
                if (!startTimes.containsKey(module + id)) {
                    return null;
                }
                Long startTime = startTimes.get(module + id);
                // A stored null or 0 also counts as no start.
                if (null == startTime || startTime == 0) {
                    return null;
                }
                // Example: a view stored at 1,000,000 and an elapse at 1,045,000 give an
                // elapsedTime of 45,000 ms.
                long elapsedTime = System.currentTimeMillis() - startTime;
                param = new XhsStatisticParam(id, elapsedTime, sessionId, module, action);
                break;
            case "close":
                // The app start time is read and then cleared, so the stored start is used by one
                // close only.
                long start = AppCacheUtils.getAppStartTime();
                AppCacheUtils.clearAppStartTime();
                param = new XhsStatisticParam(id, sessionId, module, action);
                param.setStartTime(start);
                param.setQuitTime(System.currentTimeMillis());
                break;
            case "open":
                // open also stores a start, so reportElapse("app", "0") after open() gives the
                // time since the app was opened, both using key "app0".
                startTimes.put(module + id, System.currentTimeMillis());
                param = new XhsStatisticParam(id, sessionId, module, action);
                // The new-user flag goes out on one open only, because it is cleared right after
                // being read.
                if (AppCacheUtils.isNewUser()) {
                    param.setIsNewUser(1);
                    AppCacheUtils.markNotNewUser();
                }
                break;
            case "view":
                // Stores the start a later elapse with the same module and id measures from; a
                // repeated view overwrites it.
                startTimes.put(module + id, System.currentTimeMillis());
                param = new XhsStatisticParam(id, sessionId, module, action);
                break;
            default:
                // Any other action gets a plain body with no timing and no side effects.
                param = new XhsStatisticParam(id, sessionId, module, action);
                break;

        }
        return param;
    }

    /**
     * Sends an event with no extra fields. For "close" the body keeps action "close" with start
     * and quit times, but the call itself is made with action "open"; the other report variants
     * pass the action unchanged.
     */
    public void report(String module, String action, String id) {
        XhsStatisticParam param = buildParam(module, action, id);
        if (null == param) {
            return;
        }
        action = "close".equals(action) ? "open" : action;
        enqueueSilently(service.statistic(module, action, param));
    }

    /**
     * Same as report plus a caller-supplied time string, without the close-to-open rewrite.
     */
    public void reportWithTime(String module, String action, String id, String time) {
        XhsStatisticParam param = buildParam(module, action, id);
        if (null == param) {
            return;
        }
        param.setTime(time);
        enqueueSilently(service.statistic(module, action, param));
    }

    /**
     * Adds content and biz to the body; biz may be null, as reportSearch and log pass it.
     */
    public void reportWithContent(String module, String action, String id, String content, String biz) {
        XhsStatisticParam param = buildParam(module, action, id);
        if (null == param) {
            return;
        }
        param.setBiz(biz);
        param.setContent(content);
        enqueueSilently(service.statistic(module, action, param));

    }

    /**
     * cost and totalTime are divided by 1000 with integer division, so 2,999 becomes 2 and
     * anything under 1,000 becomes 0; the total is sent as a string.
     */
    public void reportDuration(String module, String action, String id, long cost, long totalTime, String columnId) {
        XhsStatisticParam param = buildParam(module, action, id);
        if (null == param) {
            return;
        }
        param.setCost(cost / 1000);
        param.setTime(totalTime / 1000 + "");
        param.setColumnId(columnId);
        enqueueSilently(service.statistic(module, action, param));

    }

    public void reportColumn(String module, String action, String id, String columnId) {
        XhsStatisticParam param = buildParam(module, action, id);
        if (null == param) {
            return;
        }
        param.setColumnId(columnId);
        enqueueSilently(service.statistic(module, action, param));

    }


    /**
     * The TrackListener callbacks below pin each module method to a fixed module key from the
     * table above and delegate to report or one of its variants.
     */
    @Override
    public void onEvent(String action, String id) {
        report("channel", action, id);
    }

    @Override
    public void audioPlay(String id) {
        report("audio", "play", id);
    }

    @Override
    public void reportVideoPlay(String id, String columnId) {
        reportColumn("video", "play", id, columnId);
    }

    @Override
    public void reportLive(String action, String id) {
        report("live", action, id);
    }

    /**
     * Sends module "app" with id "0"; buildParam attaches the start and quit times, and report
     * sends it with action "open".
     */
    @Override
    public void close() {
        report("app", "close", "0");
    }

    @Override
    public void reportYouth(String action, String id) {
        report("youth", action, id);
    }

    /**
     * Same steps as reportWithContent for module "live", except that biz stays unset.
     */
    @Override
    public void reportLiveContent(String action, String id, String content) {
        XhsStatisticParam param = buildParam("live", action, id);
        if (null == param) {
            return;
        }
        param.setContent(content);
        enqueueSilently(service.statistic("live", action, param));

    }

    @Override
    public void reportNews(String action, String id) {
        report("news", action, id);
    }

    @Override
    public void reportVideoDuration(String id, long cost, long totalTime, String columnId) {
        reportDuration("video", "duration", id, cost, totalTime, columnId);
    }

    @Override
    public void reportFm(String action, String id) {
        report("fm", action, id);
    }

    @Override
    public void reportProof(String action, String id) {
        report("proof", action, id);
    }

    @Override
    public void reportHandshoot(String action, String id) {
        report("handshoot", action, id);
    }

    /**
     * The action argument fills the id slot, and the action sent here is always "search".
     */
    @Override
    public void reportSearch(String action, String content) {
        reportWithContent("app", "search", action, content, null);
    }

    @Override
    public void reportTopic(String action, String id) {
        report("topic", action, id);
    }

    @Override
    public void reportAd(String action, String id) {
        report("ad", action, id);
    }

    @Override
    public void reportYouthFloat(String action, String id) {
        report("youthfloat", action, id);
    }

    @Override
    public void reportHomeFloat(String action, String id) {
        report("homefloat", action, id);
    }

    /**
     * Through buildParam's "open" case, records the app start under key "app0" and may flag a new
     * user.
     */
    @Override
    public void open() {
        report("app", "open", "0");
    }

    @Override
    public void reportSearchWithContent(String action, String content, String biz) {
        reportWithContent("app", "search", action, content, biz);
    }

    @Override
    public void reportHomePopup(String action, String id) {
        report("homepop", action, id);
    }

    @Override
    public void reportKnowledge(String action, String id) {
        report("knowledge", action, id);
    }

    @Override
    public void reportApp(String action) {
        report("app", action, "0");
    }

    /**
     * @param id     页面id
     */
    public void reportElapse(String module, String id) {
        // Sends nothing unless a start for this module and id was stored earlier.
        report(module, "elapse", id);

    }


    /**
     * Stores the start that a later reportElapse with the same module and id measures from,
     * without sending any event; a repeat overwrites the earlier start.
     */
    public void markStart(String module, String id) {
        startTimes.put(module + id, System.currentTimeMillis());

    }

    /**
     * Set once in the constructor.
     */
    private String sessionId;

    /**
     * Scope-style events of TrackListener: the scope is the module (the one given by setScope when
     * none is passed) and, as for open and close, the app-level id "0".
     */
    private String scope = EventScope.APP;

    /**
     * Falls back to the scope given to setScope when the argument is null or empty, e.g.
     * module("") after setScope("home") gives "home".
     */
    private String module(String scope) {
        return TextUtils.isEmpty(scope) ? this.scope : scope;
    }

    /**
     * Changes the fallback for every later scope-style event that passes no scope.
     */
    @Override
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Scope-style events send id "0", so a "view" or "open" action here stores its start under the
     * module plus "0".
     */
    @Override
    public void click(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void view(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void expose(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void search(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void report(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void select(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void submit(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void dismiss(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void share(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void refresh(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void tap(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void elapse(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void swipe(String scope, String action) {
        report(module(scope), action, "0");
    }

    @Override
    public void scroll(String scope, String action) {
        report(module(scope), action, "0");
    }

    /**
     * The url fills the id slot.
     */
    @Override
    public void play(String scope, String action, String url) {
        report(module(scope), action, url);
    }

    /**
     * The span is passed as both cost and total; a start of 1,000 and an end of 4,500 give 3,500,
     * sent as cost 3 and time "3".
     */
    @Override
    public void duration(String scope, long startTime, long endTime, String url) {
        reportDuration(module(scope), EventAction.DURATION, url, endTime - startTime, endTime - startTime, null);
    }

    /**
     * msg travels as content, with biz null.
     */
    @Override
    public void log(String scope, String action, String msg) {
        reportWithContent(module(scope), action, "0", msg, null);
    }


    /**
     * Maps an article type code to a module key: null or empty gives null, the first matching
     * check wins, and a code matched by none falls back to "news". The isThemeType test runs
     * before the single-code checks, so a code it accepts gets "topic" even if a later check would
     * also match.
     */
    public String toStatisticType(final String originType) {
        if (TextUtils.isEmpty(originType)) {
            return null;
        }
        //知识
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.KNOWLEDGE.getCode())) {
            return "knowledge";
        }
        //手绘
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode())
                ||
                TextUtils.equals(originType, ArticleEnums.ArticleType.HAND_SHOOT.getCode())) {
            return "handshoot";
        }
        //专题
        if (NewsTextUtils.isThemeType(originType)) {
            return "topic";
        }
        //图片
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.PICTURE_TXT.getCode())) {
            return "news";
        }
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.THEME_ONE.getCode())) {
            return "news";
        }
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.THEME_TWO.getCode())) {
            return "news";
        }
        //快讯
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.THEME_FAST.getCode())) {
            return "news";
        }
        //音频
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.THEME_AUDIO.getCode())) {
            return "news";
        }
        //图集
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.ATLAS.getCode())) {
            return "news";
        }
        //内链
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())) {
            return "news";
        }
        //纯文本
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.TXT_OLNY.getCode())) {
            return "news";
        }
        //视频
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.VIDEO.getCode())) {
            return "news";
        }
        //实时直播
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {
            return "live";
        }
        //外链
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.ADV_OUTER_LINK.getCode())) {
            return "news";
        }
        //图文直播
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())) {
            return "live";
        }
        //视频直播
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.LIVE_VIDEO.getCode())) {
            return "live";
        }
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.COMM_TLAK.getCode())) {
            return "news";
        }
        //VR
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.VR.getCode())) {
            return "news";
        }
        //交互
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.INTER_ACTIVITY.getCode())) {
            return "news";
        }
        //精选直播
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.LIVE_BEST_REVIEW.getCode())) {
            return "live";
        }
        //短视频
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.VIDEO_MINI.getCode())) {
            return "news";
        }
        //竖屏短视频
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.VIDEO_PORTRAIT.getCode())) {
            return "news";
        }
        //投票
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.VOTE.getCode())) {
            return "news";
        }
        //合集
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.COLLECTION.getCode())) {
            return "news";
        }
        //合集详情
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode())) {
            return "news";
        }
        //精选
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.SELECTION.getCode())) {
            return "news";
        }
        //问答
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.QUESTION.getCode())) {
            return "news";
        }
        //AR
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.AR.getCode())) {
            return "news";
        }
        //发布
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.PUBLISH.getCode())) {
            return "news";
        }
        //快讯
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.FAST_NEWS.getCode())) {
            return "news";
        }
        //博客话题
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.BLOG_TALK_CARD.getCode())) {
            return "news";
        }
        //头条音频
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.AUDIO_NEWS.getCode())) {
            return "news";
        }
        //我爆料
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.PROOF.getCode())) {
            return "proof";
        }
        //电台
        if (TextUtils.equals(originType, ArticleEnums.ArticleType.FM.getCode())) {
            return "fm";
        }
        return "news";
    }

    /**
     * type goes through toStatisticType, so an empty type reaches report with a null module and an
     * unrecognized one is sent as "news".
     */
    public void reportShare(String id, String type) {
        report(toStatisticType(type), "share", id);
    }
}
