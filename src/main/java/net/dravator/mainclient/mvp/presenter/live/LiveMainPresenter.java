/*
 * Presenter for a live-broadcast screen: it books a live session, sends a reporter request, checks
 * a user's access to a scene and loads report lists, passing each result to the view. The two list
 * loaders first fetch an index whose timestamp decides whether the first page comes from a cached
 * JSON copy or a fresh static JSON download. If that path fails, they use the paged API when the
 * device is online, and then fall back to the cached JSON. Each loader shares a flag and a
 * timestamp field between its pipeline and its subscriber: the pipeline sets them and onNext reads
 * them to decide on cache writes and page counts.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.app.utils.staticdata.StaticDataCache;
import net.dravator.mainclient.mvp.contract.live.LiveMainContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveReportListUrls;
import net.dravator.mainclient.mvp.model.entity.live.LiveMultiAuthentication;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveMultiRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;
import net.dravator.mainclient.app.utils.NumberUtils;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

/**
 * One instance per session scope; the injected collaborators are held until onDestroy clears them.
 */
@SessionScope
public class LiveMainPresenter extends BasePresenter<LiveMainContract.Model, LiveMainContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * True when the multi list came from static JSON or the local cache rather than the paged API;
     * onNext reads it to decide whether to report a page count.
     */
    boolean multiListIsLoadJson = false;
    /**
     * Index timestamp to store with the multi-list cache; it is non-zero only when a fresh static
     * JSON download was started, and zero means onNext must not write the cache.
     */
    long multiTimeStamp = 0;
    /**
     * Same role as the multi flag, for the single report list.
     */
    boolean listIsLoadJson = false;
    /**
     * Same role as the multi timestamp, for the single report list; zero suppresses the cache
     * write.
     */
    long listTimeStamp = 0;

    @Inject
    public LiveMainPresenter(LiveMainContract.Model model, LiveMainContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /****
     * 预约直播接口
     *
     */
    public void appointAdd(long sceneId, String sceneName, String sceneStartDate, boolean isSubscribe) {
        // The parameter object is built from the Application, so it needs mApplication to be
        // non-null and can't be used after onDestroy.
        AppointBookReqParamter paramter = new AppointBookReqParamter(mApplication);
        paramter.setSceneId(sceneId);
        paramter.setSceneName(sceneName);
        paramter.setSceneStartDate(sceneStartDate);
        // A failed request is retried up to two times, one second apart, before the error handler
        // sees it.
        mModel.appointAdd(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            // The new state is the opposite of the local one: if the scene is
                            // already booked locally, orderState is 0 and the booking is removed;
                            // otherwise it is 1 and the booking is added. The view gets true only
                            // when the scene is now booked.
                            boolean isOrder = UserStateManager.getInstance().isOrderLive(sceneId + "");
                            int orderState = isOrder ? 0 : 1;
                            if (orderState == 1) {//客户端预约状态改变
                                UserStateManager.getInstance().addOrderLive(sceneId + "");
                            } else {
                                UserStateManager.getInstance().removeOrderLive(sceneId + "");
                            }
                            mRootView.handlerAppointAdd(orderState == 1);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads one page of a live report list; startNum 1 or less is the first page, and type is
     * passed both as the sort type and to choose the JSON path.
     */
    public void reportList(String liveId, int startNum, int type, int liveType) {
        // Cleared on each call so a timestamp left by an earlier load can't cause a cache write
        // for this one.
        listTimeStamp = 0;
        ReportListRequestParam requestParam = new ReportListRequestParam();
        requestParam.setSorttype(type);
        requestParam.setNewsId(liveId);
        requestParam.setPageNum(startNum);
        requestParam.setOperatetype(1);
        String indexUrl = StaticDataCache.buildIndexPath(liveId, "/json/live/report/list/l_%s/report_list.index");
        String idStr = StaticDataCache.buildJsonPath(liveId, type == 1, "/json/live/report/list/l_%s/%s.json");
        // The cache timestamp key joins the index path and the JSON path, so each JSON path keeps
        // its own timestamp under the same index.
        String cacheKey=indexUrl+idStr;
        // The index request runs first; its timestamp drives the cache choice below.
        mModel.reportListIndex(indexUrl)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .flatMap((Function<BaseResponse<LiveReportListUrls>, ObservableSource<BaseResponse<LiveMainEntity>>>) baseResponse -> {
                    // A failed or empty index turns into an error, which sends the chain into the
                    // fallbacks below.
                    if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                        long currentTime = baseResponse.getTimestamp();
                        // Only the first page with a non-empty JSON path goes through the static
                        // JSON and cache logic; every other page uses the paged API.
                        if (!StringUtils.isEmpty(idStr) && startNum <= 1) {
                            //仅对第一页特殊处理，且后缀ID不为空，才进行本地文件查询逻辑，然后再根据有无本地文件决定是取本地还是网络
                            listIsLoadJson = true;
                            // When the index timestamp is newer than the stored one, the JSON is
                            // downloaded again and its timestamp is kept so onNext rewrites the
                            // cache.
                            if (StaticDataCache.isCacheOutdated(cacheKey, currentTime)) {
                                //创建本地文件
                                listTimeStamp = currentTime;
                                return mModel.reportListJson(idStr);
                            } else {
                                BaseResponse<LiveMainEntity> response = StaticDataCache.readCache(idStr, new TypeReference<BaseResponse<LiveMainEntity>>() {
                                });
                                // A missing or unreadable cache copy is treated like an outdated
                                // one: download again and record the timestamp.
                                if (response == null) {
                                    //创建本地文件
                                    listTimeStamp = currentTime;
                                    return mModel.reportListJson(idStr);
                                } else {
                                    return Observable.just(response);
                                }
                            }
                        } else {
                            // Paged API results are not cached, and no page count is reported for
                            // them.
                            listIsLoadJson = false;
                            return mModel.reportList(requestParam);
                        }
                    } else {
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    listTimeStamp = 0;
                    if (NetworkUtils2.isNetworkConnected(MainApplication.application)) {
                        //有网络的时候走网络，无网络的时候走本地文件。
                        listIsLoadJson = false;
                        return mModel.reportList(requestParam);
                    } else {
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    BaseResponse<LiveMainEntity> response = StaticDataCache.readCache(idStr, new TypeReference<BaseResponse<LiveMainEntity>>() {
                    });
                    if (response == null) {
                        return Observable.error(new Throwable());
                    } else {
                        listIsLoadJson = true;
                        return Observable.just(response);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<LiveMainEntity> response) {
                        // The whole response, as delivered, is serialized with fastjson and stored
                        // with the index timestamp. This happens before the success check, so only
                        // a fresh download ever updates the cache.
                        if (listTimeStamp > 0) {
                            //只有服务器返回文章时间，才能创建缓存
                            StaticDataCache.saveTimestamp(cacheKey, listTimeStamp);
                            String jsonstr = JSON.toJSONString(response);
                            StaticDataCache.writeCache(idStr, jsonstr);

                        }
                        if (null != response && response.isSuccess()) {
                            if (response.getData() != null && response.getData().getReportlist() != null && response.getData().getReportlist().size() > 0) {
                                // The page count is the list size divided by 15, rounded up: 31
                                // items give 2.0667 and thus 3 pages, and 15 items give exactly 1.
                                double result = NumberUtils.divide2(response.getData().getReportlist().size(), 15.0, 4);
                                int pageNum = (int) Math.ceil(result);
                                // Only a JSON-sourced list, which holds all items at once, updates
                                // the page count; false tells the view this is the single list.
                                if (listIsLoadJson) {
                                    mRootView.changePageNum(pageNum, false);
                                }
                            }

                            LiveMainEntity data = response.getData();
                            // For a scene whose sceneLivePlace is 1, more data depends on a normal
                            // report list being present; otherwise on the data object being
                            // present.
                            if (null != data && data.getSceneLivePlace() == 1) {
                                mRootView.hasMoreData(response.getData().getNormalReportList() != null);
                            } else {
                                mRootView.hasMoreData(response.getData() != null);
                            }
                            // Without data the view still gets a call, with an empty list, a null
                            // entity and false.
                            if (response.getData() != null) {
                                mRootView.handleReportList(liveType, response.getData().getReportlist(), response.getData(),true);
                            } else {
                                List<LiveItemEntity> entityList = new ArrayList<>();
                                mRootView.handleReportList(liveType, entityList, null,false);
                            }
                        } else {
                            mRootView.showMessage(response != null ? response.getMessage() : "网络不给力");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage("网络不给力");
                    }
                });
    }


    /****
     * 记者请求
     *
     */
    public void askReporter(AskJornerListRequestParm parms) {
        // Same retry policy as the booking call; on success the view is only notified, with no
        // data passed.
        mModel.askReport(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.handleSubAskReporter();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the multi report list with the same index, cache and fallback sequence as reportList,
     * but uses its own flag and timestamp. Unlike reportList, the index request here is not
     * retried.
     */
    public void getMultiReportList(String liveId, int startNum, int sortType, LiveMainEntity entity) {
        // Cleared so a timestamp left by an earlier multi load can't cause a cache write.
        multiTimeStamp = 0;
        ReportListRequestParam requestParam = new ReportListRequestParam();
        requestParam.setSorttype(sortType);
        requestParam.setNewsId(liveId);
        requestParam.setPageNum(startNum);
        requestParam.setOperatetype(1);

        String indexUrl = StaticDataCache.buildIndexPath(liveId, "/json/live/report/list/l_%s/report_list.index");
        // The multi list uses its own JSON file name under the same index, so its cache is kept
        // apart from the single list's.
        String idStr = StaticDataCache.buildJsonPath(liveId, sortType == 1, "/json/live/report/list/l_%s/multi_%s.json");
        String cacheKey=indexUrl+idStr;
        mModel.reportListIndex(indexUrl)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<BaseResponse<LiveReportListUrls>, ObservableSource<BaseResponse<List<LiveItemEntity>>>>) baseResponse -> {
                    if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                        long currentTime = baseResponse.getTimestamp();
                        if (!StringUtils.isEmpty(idStr) && startNum <= 1) {
                            //仅对第一页特殊处理，且后缀ID不为空，才进行本地文件查询逻辑，然后再根据有无本地文件决定是取本地还是网络
                            multiListIsLoadJson = true;

                            // Outdated cache: download the multi JSON and keep the timestamp for
                            // the write in onNext.
                            if (StaticDataCache.isCacheOutdated(cacheKey, currentTime)) {
                                //创建本地文件
                                multiTimeStamp = currentTime;
                                return mModel.multiReportJson(idStr);
                            } else {
                                BaseResponse<List<LiveItemEntity>> response = StaticDataCache.readCache(idStr, new TypeReference<BaseResponse<List<LiveItemEntity>>>() {
                                });
                                if (response == null) {
                                    //创建本地文件
                                    multiTimeStamp = currentTime;
                                    return mModel.multiReportJson(idStr);
                                } else {
                                    return Observable.just(response);
                                }
                            }
                        } else {
                            multiListIsLoadJson = false;
                            return mModel.multiReportList(requestParam);
                        }
                    } else {
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    multiTimeStamp = 0;
                    if (NetworkUtils2.isNetworkConnected(MainApplication.application)) {
                        //有网络的时候走网络，无网络的时候走本地文件。
                        multiListIsLoadJson = false;
                        return mModel.multiReportList(requestParam);
                    } else {
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    BaseResponse<List<LiveItemEntity>> response = StaticDataCache.readCache(idStr, new TypeReference<BaseResponse<List<LiveItemEntity>>>() {
                    });
                    if (response == null) {
                        return Observable.error(new Throwable());
                    } else {
                        multiListIsLoadJson = true;
                        return Observable.just(response);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LiveItemEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<LiveItemEntity>> response) {
                        // Writes the cache only after a fresh download, the same way as the single
                        // list.
                        if (multiTimeStamp > 0) {
                            //只有服务器返回文章时间，才能创建缓存
                            StaticDataCache.saveTimestamp(cacheKey, multiTimeStamp);
                            String jsonstr = JSON.toJSONString(response);
                            StaticDataCache.writeCache(idStr, jsonstr);
                        }
                        if (response.isSuccess()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                double result = NumberUtils.divide2(response.getData().size(), 15.0, 4);
                                int pageNum = (int) Math.ceil(result);
                                if (multiListIsLoadJson) {
                                    // true marks the page count as belonging to the multi list.
                                    mRootView.changePageNum(pageNum, true);
                                }
                            }
                            // startNum and the caller's entity are passed through so the view can
                            // tell a first page from a later one.
                            mRootView.handleMultiReportList(startNum, response.getData(), entity);
                        } else {
                            // A failed response on a later page is dropped silently; only a
                            // first-page failure makes the view show its error state.
                            if (startNum == 1) {
                                mRootView.handleMultiListError(entity);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike reportList, this calls super, so the shared error handler runs
                        // before the fixed message is shown.
                        super.onError(t);
                        mRootView.showMessage("网络不给力");
                    }

                });
    }

    /**
     * Checks the user's access to a live scene. scenceId must be numeric: Long.parseLong throws
     * before any request is made, and the user id comes from the app cache for the given context.
     */
    public void liveAuthentication(Context context, String scenceId) {
        long userId = AppCacheUtils.getUserId2(context);
        long scenceIdBean = Long.parseLong(scenceId);
        LiveMultiRequestParam requestParam = new LiveMultiRequestParam(scenceIdBean, userId);
        mModel.authentication(requestParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveMultiAuthentication>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<LiveMultiAuthentication> multiAuthenticationBaseResponse) {
                        // A response that is not successful is ignored, and the view is not told.
                        if (multiAuthenticationBaseResponse.isSuccess()) {
                            mRootView.handleAuthentication(multiAuthenticationBaseResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
