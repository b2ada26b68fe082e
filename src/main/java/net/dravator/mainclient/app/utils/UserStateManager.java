/*
 * Keeps the user's interaction state as five in-memory sets of ids, for live orders, liked
 * comments, followed columns, liked news and collected zones, and persists them as one JSON cache
 * entry. fetchUserBehavior fills the sets from the server. A successful response is cached; a
 * failed response or error falls back to the cached JSON. Every add or remove changes one set and
 * then calls syncToServer. That method snapshots all five sets and writes them to the local cache
 * on an IO thread. Membership checks read the sets directly and treat a null set as empty.
 */
package net.dravator.mainclient.app.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dravator.xinhuasdk.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.config.ErrorNoImplSubscriber;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.OrderAndPraiseData;

import app.bootstrap.AppHolder;

/**
 * 用户状态管理
 *
 * @describe 内容订阅，关注，点赞等
 */
public class UserStateManager {
    private static final String USER_STATE_KEY = "KEY_USER_STATE";
    /**
     * Key under which the JSON of all five sets is stored through AppHolder's initializer.
     */
    private static final String CACHE_USER_STATE_KEY = "CACHE_KEY_USER_STATE";

    //预约直播
    private Set<String> orderLiveIds;
    //点赞评论
    private Set<String> supportCommentIds;
    //关注栏目(订阅)
    private Set<String> followColumnIds;
    //点赞文章
    private Set<String> supportNewsIds;
    //收藏议论
    private Set<String> collectZoneIds;

    private static UserStateManager instance;

    /**
     * Created on first call and then reused by every caller.
     */
    public static UserStateManager getInstance() {
        if (instance == null) {
            instance = new UserStateManager();
        }
        return instance;
    }

    /**
     * Delegates to fetchUserBehavior. The load is asynchronous, so the sets are not yet updated
     * when this returns.
     */
    public void refreshUserBehavior() {
        fetchUserBehavior();
    }

    /**
     * Reloads the signed-in user's state after a login.
     */
    public void refreshUserInfo() {
        refreshUserBehavior();
    }

    /**
     * A collectState of 0 adds the zone; any other value removes it. ("z1", 0) adds z1 and ("z1",
     * 1) removes it. The cache is rewritten either way.
     */
    public void updateCollectZone(String zoneId, int collectState) {
        if (TextUtils.isEmpty(zoneId)) {
            return;
        }
        if (collectZoneIds == null) {
            collectZoneIds = new HashSet<>();
        }
        if (collectState == 0) {
            collectZoneIds.add(zoneId);
        } else {
            if (collectZoneIds.contains(zoneId))
                collectZoneIds.remove(zoneId);
        }
        syncToServer();
    }

    public boolean isCollectZone(String zoneId) {
        if (TextUtils.isEmpty(zoneId))
            return false;
        if (collectZoneIds == null || collectZoneIds.isEmpty())
            return false;
        return collectZoneIds.contains(zoneId);
    }

    /**
     * Creates the set on demand, so a like made before any fetch is still recorded. A later fetch
     * replaces the whole set with the server's.
     */
    public void addSupportNews(String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            return;
        }

        if (supportNewsIds == null) {
            supportNewsIds = new HashSet<>();
        }

        supportNewsIds.add(newsId);
        syncToServer();
    }

    /**
     * With a null set there is nothing to remove, so the cache is not rewritten.
     */
    public void removeSupportNews(String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            return;
        }

        if (supportNewsIds == null) {
            return;
        }

        supportNewsIds.remove(newsId);
        syncToServer();
    }

    public boolean isSupportNews(String newsId) {
        if (TextUtils.isEmpty(newsId))
            return false;
        if (supportNewsIds == null || supportNewsIds.isEmpty())
            return false;
        return supportNewsIds.contains(newsId);
    }

    public void addOrderLive(String liveId) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }

        if (orderLiveIds == null) {
            orderLiveIds = new HashSet<>();
        }

        orderLiveIds.add(liveId);
        syncToServer();
    }

    public void removeOrderLive(String liveId) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }

        if (orderLiveIds == null) {
            return;
        }
        orderLiveIds.remove(liveId);
        syncToServer();
    }

    public void addSupportComment(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }

        if (supportCommentIds == null) {
            supportCommentIds = new HashSet<>();
        }

        supportCommentIds.add(commentId);
        syncToServer();
    }

    public void removeSupportComment(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        if (supportCommentIds == null) {
            return;
        }
        supportCommentIds.remove(commentId);
        syncToServer();
    }

    /**
     * Returns the field itself, not a copy. It may be null before the first fetch or follow.
     */
    public Set<String> getFollowColumnIds() {
        return followColumnIds;
    }

    public void addFollowColumn(String columnId) {
        if (TextUtils.isEmpty(columnId))
            return;
        if (followColumnIds == null) {
            followColumnIds = new HashSet<>();
        }
        followColumnIds.add(columnId);
        syncToServer();
    }

    public void removeFollowColumn(String columnId) {
        if (TextUtils.isEmpty(columnId))
            return;
        if (followColumnIds == null) {
            return;
        }
        followColumnIds.remove(columnId);
        syncToServer();
    }

    public boolean isSupportComment(String commentId) {
        // The add methods reject null and empty ids, so such an id only reads true if it came from
        // the server or the cache.
        return supportCommentIds != null && supportCommentIds.contains(commentId);
    }

    public boolean isOrderLive(String liveId) {
        return orderLiveIds != null && orderLiveIds.contains(liveId);
    }


    public boolean isFollowColumn(String columnId) {
        return followColumnIds != null && followColumnIds.contains(columnId);
    }

    /**
     * 查询服务器返回请求结果后，统一执行的操作
     */
    private static void onRequestFinished() throws Exception {
    }

    /**
     * 从服务器查询用户相关的数据
     */
    public void fetchUserBehavior() {
        // RetryWithDelay(2, 1) resubscribes after a failure, up to 2 retries spaced 1 second
        // apart. Both the request and its callbacks run on IO threads, so the five fields are
        // assigned off the main thread.
        final AppComponent appComponent = MainApplication.getInstance().getAppComponent();

        appComponent
                .repositoryManager()
                .obtainRetrofitService(UserService.class)
                .getUserBehavior()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(Schedulers.io())
                .doFinally(UserStateManager::onRequestFinished)
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OrderAndPraiseData>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onNext(@NonNull BaseResponse<OrderAndPraiseData> data) {
                        OrderAndPraiseData d = null;
                        // A successful response with data is cached and applied. A non-success
                        // response falls back to the cached copy. A success with null data changes
                        // nothing.
                        if (data.isSuccess()) {
                            d = data.getData();
                            if (d != null) {
                                cacheUserState(d);
                            }
                        } else {
                            d = loadCachedUserState();
                        }

                        // All five fields are replaced together, so a set that is null in the data
                        // becomes null here and reads as empty.
                        if (d != null) {
                            orderLiveIds = d.getOrderLiveIds();
                            supportCommentIds = d.getSupportCommentIds();
                            followColumnIds = d.getFollowColumnIds();
                            supportNewsIds = d.getSupportNewsIds();
                            collectZoneIds = d.getCollectZoneIds();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // On an error after the retries, the cached state, if any, replaces the
                        // fields. With no cache they keep their current values.
                        OrderAndPraiseData userState = loadCachedUserState();
                        if (userState != null) {
                            orderLiveIds = userState.getOrderLiveIds();
                            supportCommentIds = userState.getSupportCommentIds();
                            followColumnIds = userState.getFollowColumnIds();
                            supportNewsIds = userState.getSupportNewsIds();
                            collectZoneIds = userState.getCollectZoneIds();
                        }
                    }
                });
    }

    /**
     * Used by syncToServer's map step. It writes the cache and returns 1 because an RxJava 2 map
     * may not emit null.
     */
    private Integer cacheAndReturn(OrderAndPraiseData data) throws Exception {
        cacheUserState(data);
        return 1;
    }

    private void syncToServer() {
        // Copies are taken on the calling thread before the work moves to IO, so later changes to
        // the live sets cannot alter what is written.
        OrderAndPraiseData data = new OrderAndPraiseData();
        data.setOrderLiveIds(copyOf(orderLiveIds));
        data.setFollowColumnIds(copyOf(followColumnIds));
        data.setSupportCommentIds(copyOf(supportCommentIds));
        data.setSupportNewsIds(copyOf(supportNewsIds));
        data.setCollectZoneIds(copyOf(collectZoneIds));

        final AppComponent appComponent = MainApplication.getInstance().getAppComponent();

        // Only the local cache is written here. Errors go to the app's rxErrorHandler through
        // ErrorNoImplSubscriber.
        Observable
                .just(data)
                .map(d -> cacheAndReturn(d))
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorNoImplSubscriber(appComponent.rxErrorHandler())
                );
    }

    @Nullable
    private static Set<String> copyOf(@Nullable Set<String> ids) {
        return ids == null ? null : new HashSet<>(ids);
    }

    @Nullable
    private OrderAndPraiseData loadCachedUserState() {
        // Parse exceptions are caught and printed, and null is returned. Callers treat null as no
        // cached state.
        String cacheObj = AppHolder.getInitializer().getString(CACHE_USER_STATE_KEY, "");
        OrderAndPraiseData userState = null;

        try {
            userState = JSON.parseObject(cacheObj, new TypeReference<OrderAndPraiseData>() {
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return userState;
    }

    private void cacheUserState(OrderAndPraiseData userState) {
        String json = null;
        try {
            // If serialization fails, the error is printed and the write is skipped, so the
            // previous cache entry stays.
            json = JSON.toJSONString(userState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json != null) {
            AppHolder.getInitializer().putString(CACHE_USER_STATE_KEY, json);
        }
    }
}
