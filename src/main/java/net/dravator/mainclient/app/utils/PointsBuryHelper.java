/*
 * Reports user actions to the server for points, sending each action type at most once per
 * calendar day for the logged-in user. Each gated report method passes its action's label to
 * shouldReport, which checks and records the last report time in a static map. That map is loaded
 * lazily from AppCacheUtils and written back on each change. If the report is allowed, the method
 * passes the action's code to sendPointsBury, which posts it through UserService, stores the
 * returned points data and broadcasts any server message over EventBus.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.PointsBuryEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.PointsBuryParams;
import net.dravator.mainclient.mvp.model.event.MessageEvent;
import net.dravator.mainclient.mvp.ui.vip_enum.IntegralAction;

import org.greenrobot.eventbus.EventBus;

public class PointsBuryHelper {

    /**
     * Two times fall on the same local calendar day exactly when their formatted strings are
     * equal.
     */
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyyMMdd");
    /**
     * Maps an action label to the time of its last allowed report; it is null until the first
     * shouldReport call loads it and is not keyed by user.
     */
    private static Map<String, Date> lastReportTimes;

    /**
     * 向专家提问
     */
    public static void reportAskReporter(Context context) {
        // The label keys the daily limit and the code tells the server which action happened; the
        // gated report methods below follow the same pattern.
        if (shouldReport(context, IntegralAction.ASK_REPORTER.getLabel())) {
            sendPointsBury(IntegralAction.ASK_REPORTER.getCode());
        }
    }

    /**
     * 清除记录
     */
    public static void clearReportCache() {
        // Empties the map in place instead of nulling it, so the next shouldReport does not reload
        // it from storage; the stored copy is cleared as well.
        if (lastReportTimes != null) {
            lastReportTimes.clear();
        }
        AppCacheUtils.clearPointsCache();
    }

    /**
     * 评论
     */
    public static void reportComment(Context context) {
        if (shouldReport(context, IntegralAction.COMMENT.getLabel())) {
            sendPointsBury(IntegralAction.COMMENT.getCode());
        }
    }

    /**
     * 进入小新
     */
    public static void reportEnterXiaoxin(Context context) {
        if (shouldReport(context, IntegralAction.ENTER_XIAOXIN.getLabel())) {
            sendPointsBury(IntegralAction.ENTER_XIAOXIN.getCode());
        }
    }

    /**
     * 反馈
     */
    public static void reportFeedback(Context context) {
        if (shouldReport(context, IntegralAction.FEEDBACK.getLabel())) {
            sendPointsBury(IntegralAction.FEEDBACK.getCode());
        }
    }

    /**
     * 上传昵称
     */
    public static void reportUploadNickname(Context context) {
        if (shouldReport(context, IntegralAction.UPLOAD_NICKNAME.getLabel())) {
            sendPointsBury(IntegralAction.UPLOAD_NICKNAME.getCode());
        }
    }

    /**
     * 签到
     */
    public static void reportDailySign(Context context) {
        if (shouldReport(context, IntegralAction.DAILY_SIGN.getLabel())) {
            sendPointsBury(IntegralAction.DAILY_SIGN.getCode());
        }
    }

    /**
     * 上传头像
     */
    public static void reportUploadHead(Context context) {
        if (shouldReport(context, IntegralAction.UPLOAD_HEAD.getLabel())) {
            sendPointsBury(IntegralAction.UPLOAD_HEAD.getCode());
        }
    }

    /**
     * 关注
     */
    public static void reportFocusAccount(Context context) {
        if (shouldReport(context, IntegralAction.FOCUS_ACCOUNT.getLabel())) {
            sendPointsBury(IntegralAction.FOCUS_ACCOUNT.getCode());
        }
    }

    /**
     * 参与征集
     */
    public static void reportJoinCollect(Context context) {
        if (shouldReport(context, IntegralAction.JOIN_COLLECT.getLabel())) {
            sendPointsBury(IntegralAction.JOIN_COLLECT.getCode());
        }
    }

    /**
     * 参与问卷调查
     */
    public static void reportJoinQuestion(Context context) {
        if (shouldReport(context, IntegralAction.JOIN_QUESTION.getLabel())) {
            sendPointsBury(IntegralAction.JOIN_QUESTION.getCode());
        }
    }

    /**
     * 参与投票
     */
    public static void reportJoinVote(Context context) {
        if (shouldReport(context, IntegralAction.JOIN_VOTE.getLabel())) {
            sendPointsBury(IntegralAction.JOIN_VOTE.getCode());
        }
    }

    /**
     * 点赞
     */
    public static void reportLike(Context context) {
        if (shouldReport(context, IntegralAction.LIKE.getLabel())) {
            sendPointsBury(IntegralAction.LIKE.getCode());
        }
    }

    /**
     * 阅读新闻
     */
    public static void reportReadNews(Context context) {
        if (shouldReport(context, IntegralAction.READ_NEWS.getLabel())) {
            sendPointsBury(IntegralAction.READ_NEWS.getCode());
        }
    }

    /**
     * 阅读现场条目
     */
    public static void reportReadSceneNews(Context context) {
        if (shouldReport(context, IntegralAction.READ_SCENE_NEWS.getLabel())) {
            sendPointsBury(IntegralAction.READ_SCENE_NEWS.getCode());
        }
    }

    /**
     * 打开话题
     */
    public static void reportOpenTopic(Context context) {
        if (shouldReport(context, IntegralAction.OPEN_TOPIC.getLabel())) {
            sendPointsBury(IntegralAction.OPEN_TOPIC.getCode());
        }
    }

    /**
     * 看小视频
     */
    public static void reportReadShortVideo(Context context) {
        if (shouldReport(context, IntegralAction.READ_SHORT_VIDEO.getLabel())) {
            sendPointsBury(IntegralAction.READ_SHORT_VIDEO.getCode());
        }
    }

    /**
     * 搜索
     */
    public static void reportSearch(Context context) {
        if (shouldReport(context, IntegralAction.SEARCH.getLabel())) {
            sendPointsBury(IntegralAction.SEARCH.getCode());
        }
    }

    /**
     * 发布信息
     */
    @Deprecated
    public static void reportUploadHandshoot(Context context) {
        // Sends on every call with no daily check, and the context is not used.
        sendPointsBury(IntegralAction.UPLOAD_HANDSHOOT.getCode());
    }

    /**
     * 分享
     */
    public static void reportShareNews(Context context) {
        // Like reportUploadHandshoot, this bypasses shouldReport, so every share is sent.
        sendPointsBury(IntegralAction.SHARE_NEWS.getCode());
    }


    /**
     * 埋点, 更新全局的积分信息
     */
    private static void sendPointsBury(int type) {
        PointsBuryParams params = new PointsBuryParams();
        params.setType(type);
        // The request runs on an io thread because subscribeOn(io) is nearest the source, while
        // the later subscribeOn(mainThread) makes the doOnSubscribe hook run on the main thread.
        // Results and doFinally are observed on the main thread, and RetryWithDelay(1, 1) controls
        // retries after a failure.
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(UserService.class)
                .pointsBury(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> onBuryStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onBuryFinish())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PointsBuryEntity>>(MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(@NonNull BaseResponse<PointsBuryEntity> response) {
                        // Only a successful response updates the stored points data; a null or
                        // failed response is ignored.
                        if (response != null && response.isSuccess()) {
                            AppCacheUtils.savePointsBury(MainApplication.getInstance(), response.getData());
                            // A non-empty server message is broadcast as a MessageEvent for any
                            // EventBus subscriber to show.
                            if (null != response.getData() && !TextUtils.isEmpty(response.getData().getMessage())) {
                                EventBus.getDefault().post(new MessageEvent(response.getData().getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the error to the rxErrorHandler given to the subscriber.
                        super.onError(e);
                        e.getMessage();
                    }
                });
    }

    /**
     * Runs on the main thread when the request is subscribed; onBuryFinish runs after completion,
     * error or disposal, and both bodies are empty.
     */
    private static void onBuryStart(Disposable disposable) throws Exception {
    }

    private static void onBuryFinish() throws Exception {
    }


    /**
     * 判断是否需要向服务器提交（同一类型每天只提交一次）
     */
    private static boolean shouldReport(Context context, String type) {
        // No report is made without a stored user entity and a non-zero user id, or when the label
        // is empty.
        if (AppCacheUtils.getUserEntity(MainApplication.getInstance()) == null || AppCacheUtils.getUserId2(context) == 0L || context == null || TextUtils.isEmpty(type)) {
            return false;
        }
        // Loads the stored map once per process, or after it is set again; an absent stored map
        // falls back to an empty one.
        if (lastReportTimes == null) {
            lastReportTimes = AppCacheUtils.getPointsBuryKeys(context);
        }
        if (lastReportTimes == null) {
            lastReportTimes = new HashMap<>();
        }
        // The first report of a label is allowed, and its time is saved before the request is
        // sent, so a failed request still uses up that day.
        if (lastReportTimes.isEmpty() || lastReportTimes.get(type) == null) {
            Date now = new Date();
            lastReportTimes.put(type, now);
            AppCacheUtils.savePointsBuryKeys(context, lastReportTimes);
            return true;
        }
        // Compares days, not elapsed time. Example: stored at 23:50 and called at 00:10 the next
        // day, the strings differ, so the call returns true and records the new time. Stored at
        // 08:00 and called at 22:00 the same day, the strings match, so it returns false.
        Date date = lastReportTimes.get(type);
        Date now = new Date();
        String dateFormat1 = DAY_FORMAT.format(now);
        String dateFormat2 = DAY_FORMAT.format(date);

        if (!dateFormat1.equals(dateFormat2)) {
            lastReportTimes.put(type, now);
            AppCacheUtils.savePointsBuryKeys(context, lastReportTimes);
            return true;
        }
        return false;
    }


}
