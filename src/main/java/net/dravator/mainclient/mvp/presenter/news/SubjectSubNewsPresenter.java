/*
 * Loads one page of a subject's sub-column news list through three tiers: static JSON files listed
 * by a remote index, then the dynamic API, then the locally cached copy of that page. Page 1
 * fetches the index and replaces staticJsonList; later pages read their JSON URL from that list,
 * so page 1 must be loaded first in the same presenter. A newer index timestamp than the stored
 * one clears cached pages and forces network reads. Results reach the view on the main thread
 * between showLoading and hideLoading. A non-empty page triggers a second request for per-item
 * statistics.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.SubjectSubNewsContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

@SessionScope
public class SubjectSubNewsPresenter extends BasePresenter<SubjectSubNewsContract.Model, SubjectSubNewsContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Replaced by the index data on each successful page-1 load; element i-1 is the static JSON
     * URL for page i, so page 3 reads element 2.
     */
    private List<String> staticJsonList = new ArrayList<>();

    @Inject
    public SubjectSubNewsPresenter(SubjectSubNewsContract.Model model, SubjectSubNewsContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Stores the last seen index timestamp per channel, e.g. id "42" gives
     * "key_subject_sub_channel_news_index_42".
     */
    private String getIndexKey(String channelId) {
        return String.format("key_subject_sub_channel_news_index_%s", channelId);
    }

    /**
     * Key for one cached page, e.g. channel "42", page 2 gives
     * "key_subject_sub_channel_news_json_42_2"; the same key is written in requestJson and read by
     * the last fallback tier in getSubjectNews.
     */
    private String getJsonKey(String channelId, int current) {
        return String.format("key_subject_sub_channel_news_json_%s_%s", channelId, current);
    }

    /**
     * Builds "<httpPicFilePath>/json/theme/subcolumn/news_list/<id>.index", or returns "" when
     * there is no app config or its path is empty.
     */
    private String getIndexUrl(Context context, String id) {
        AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(context);
        if (appConfigEntity == null) {
            return "";
        }
        String url = appConfigEntity.getHttpPicFilePath();
        if (!TextUtils.isEmpty(url)) {
            return url + String.format("/json/theme/subcolumn/news_list/%s.index", id);
        } else {
            return "";
        }
    }

    /**
     * 请求index
     *
     * @param id 专题id
     */
    private Observable<BaseResponse<BaseListResponse<NewsEntity>>> requestIndex(String id, int current) {
        // A null or unsuccessful index response becomes an error, which sends getSubjectNews on to
        // the dynamic API tier.
        return mModel.getSubjectNewsIndex(getIndexUrl(mApplication, id))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<List<String>>, ObservableSource<BaseResponse<BaseListResponse<NewsEntity>>>>() {
                    @Override
                    public ObservableSource<BaseResponse<BaseListResponse<NewsEntity>>> apply(@NonNull BaseResponse<List<String>> listBaseResponse) throws Exception {
                        if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                            staticJsonList = listBaseResponse.getData();
                            // Example: stored 100 and new 150 clears the cached pages and fetches
                            // page 1 from the network; new 100 against stored 100 reads page 1
                            // from the cache first.
                            long newTime = listBaseResponse.getTimestamp();
                            String key = getIndexKey(id);
                            long oldTime = NewsCacheUtils.getCacheLong(key);
                            //如果最新时间 > 旧的时间
                            if (newTime > oldTime) {
                                //存储
                                NewsCacheUtils.putCacheLong(key, newTime);
                                // A newer index timestamp means cached page JSON is stale, so the
                                // page keys for pages 1 through the larger of 10 and the index
                                // length are removed before fetching.
                                int pageCount = Math.max(10, staticJsonList == null ? 0 : staticJsonList.size());
                                for (int i = 1; i <= pageCount; i++) {
                                    NewsCacheUtils.removeCache(getJsonKey(id, i));
                                }
                                if (staticJsonList != null && !staticJsonList.isEmpty()) {
                                    // Passes false so the just-cleared cache is bypassed and the
                                    // fresh page is stored.
                                    return requestJson(staticJsonList.get(0), false, id, current);
                                } else {
                                    return Observable.error(new Throwable());
                                }
                            } else {
                                // The index is unchanged, so a cached page is served if present;
                                // requestIndex is only called for page 1, so element 0 matches the
                                // page key.
                                return requestJson(staticJsonList.get(0), true, id, current);
                            }
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * 请求json
     */
    private Observable<BaseResponse<BaseListResponse<NewsEntity>>> requestJson(String url, boolean fromCacheForce, String id, int current) {
        // Wrapping the URL in just defers the cache lookup until subscription, so it runs on the
        // io scheduler.
        return Observable.just(url)
                .flatMap(json -> {
                    // In forced-cache mode a miss calls this method again with fromCacheForce
                    // false, so the page is fetched and, if successful, stored.
                    if (fromCacheForce) {
                        // Gson needs the TypeToken to rebuild the nested generic response type
                        // from the cached JSON.
                        BaseResponse<BaseListResponse<NewsEntity>> p = (BaseResponse<BaseListResponse<NewsEntity>>) NewsCacheUtils.getCacheObjectByType(getJsonKey(id, current)
                                , new TypeToken<BaseResponse<BaseListResponse<NewsEntity>>>() {
                                }.getType());
                        if (p == null) {
                            return requestJson(json, false, id, current);
                        } else {
                            return Observable.just(p);
                        }
                    } else {
                        // Network fetch of the static page file; its result is cached by the map
                        // step below.
                        return mModel.getSubjectSubNewsJson(json);
                    }
                }).subscribeOn(Schedulers.io())
                .map(resp -> {
                    // Only successful network responses are written to the cache, so a cache hit
                    // is never stored again.
                    if (!fromCacheForce && resp.isSuccess()) {
                        NewsCacheUtils.putCacheObject(getJsonKey(id, current), resp);
                    }
                    return resp;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * current is 1-based; on success the page goes to handleSubjectNews, and once every tier fails
     * the view shows a generic network message.
     */
    public void getSubjectNews(String id, int current) {
        Observable.just(current)
                .subscribeOn(Schedulers.io())
                .flatMap(i -> {
                    //是第一页 则请求index
                    if (current == 1) {
                        return requestIndex(id, i);
                    } else {
                        // Pages above 1 depend on staticJsonList from an earlier page-1 load;
                        // without it the static tier fails straight to the dynamic API.
                        if (staticJsonList == null) {
                            return Observable.error(new Throwable());
                        }
                        // Example: with a 2-entry index, page 3 fails here and is served by the
                        // dynamic API or the cache.
                        if (current > staticJsonList.size()) {
                            return Observable.error(new Throwable());
                        } else {
                            return requestJson(staticJsonList.get(current - 1), true, id, current);
                        }
                    }
                }).subscribeOn(Schedulers.io())//默认静态 失败则请求动态
                .onErrorResumeNext(throwable -> {
                    // With no connection the dynamic tier is skipped and the error passes to the
                    // cache tier.
                    if (NetworkUtils2.isNetworkConnected(mApplication)) {
                        // On an io task of its own: the source's task, which runs the first tier, is disposed (its
                        // thread interrupted) when that tier fails before the task's subscription is set.
                        return mModel.getSubjectSubNews(id, current).subscribeOn(Schedulers.io());
                    } else {
                        return Observable.error(new Throwable());
                    }
                }).subscribeOn(Schedulers.io())//动态也失败则请求本地缓存
                .onErrorResumeNext(throwable -> {
                    // Reads the cached page regardless of the index timestamp; a miss ends in
                    // onError.
                    BaseResponse<BaseListResponse<NewsEntity>> x = (BaseResponse<BaseListResponse<NewsEntity>>) NewsCacheUtils.getCacheObjectByType(getJsonKey(id, current)
                            , new TypeToken<BaseResponse<BaseListResponse<NewsEntity>>>() {
                            }.getType());
                    if (x == null) {
                        return Observable.error(new Throwable());
                    } else {
                        return Observable.<BaseResponse<BaseListResponse<NewsEntity>>>just(x);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<NewsEntity>> response) {
                        // An unsuccessful response shows the server message and leaves the list
                        // and paging state unchanged.
                        if (response.isSuccess() && response.getData() != null) {
                            BaseListResponse<NewsEntity> baseListResponse = response.getData();
                            List<NewsEntity> entities = baseListResponse == null ? null : baseListResponse.getRecords();
                            // Tells the view whether to stop paging, taken from the list
                            // response's own flag.
                            mRootView.noMoreData(baseListResponse == null || baseListResponse.noMoreData());
                            mRootView.handleSubjectNews(entities);
                            // Statistics are requested only for non-empty pages, after the list
                            // has been handed to the view.
                            if (entities != null && !entities.isEmpty()) {
                                getNewsStaticInfo(entities);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The failing tier's error is not shown; the user sees one fixed network
                        // string.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * 获取列表中新闻信息
     *
     * @param newsEntities 新闻列表
     */
    private void getNewsStaticInfo(List<NewsEntity> newsEntities) {
        // Fetches statistics for the listed news, retrying up to twice one second apart; a
        // successful map keyed by string goes to handleNewsStaticInfo.
        NewsStaticInfoUtil.getNewsStaticInfoForList(newsEntities)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> statisticsResp) {
                        // An unsuccessful statistics response is dropped without telling the view.
                        if (statisticsResp.isSuccess()) {
                            Map<String, NewsStaticInfoEntity> map = statisticsResp.getData();
                            mRootView.handleNewsStaticInfo(map);
                        }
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
