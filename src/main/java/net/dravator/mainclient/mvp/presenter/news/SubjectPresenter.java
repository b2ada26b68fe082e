/*
 * Loads the article pages of a subject for a view and handles article detail, per-article static
 * info and collect requests. For page 1, requestIndex fetches an index of page URLs into
 * staticJsonList, compares its timestamp with the stored one, clears outdated page entries from
 * the cache and then loads page JSON through requestJson, from the cache or the network. Later
 * pages read URLs from staticJsonList, so page 1 of a subject must load before any later page.
 * When the primary path fails, the code calls a direct model endpoint if the device is online,
 * then falls back to the cached page. Every public request shows and hides loading on the main
 * thread, except getNewsStaticInfo.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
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
import net.dravator.mainclient.mvp.contract.news.SubjectContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.business.StatusFlagHelper;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

import scope.SessionScope;

@SessionScope
public class SubjectPresenter extends BasePresenter<SubjectContract.Model, SubjectContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Page URLs from the latest index response, where element page - 1 holds the URL for that
     * page. It is cleared and refilled by each page-1 request and read by later pages, from io
     * threads without synchronization.
     */
    private List<String> staticJsonList = new ArrayList<>();

    /**
     * Retention SOURCE means these constants only mark int parameters as subject types and have no
     * effect at runtime; 1 is a single-URL index and 2 is a list of page URLs.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubjectType {
        int typeIndex = 1;
        int typeJson = 2;
    }

    @Inject
    public SubjectPresenter(SubjectContract.Model model, SubjectContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Cache key for the stored timestamp of a subject's index, e.g. subject 7 gives
     * "key_subject_index_7".
     */
    private String getIndexKey(int subjectId) {
        return String.format("key_subject_index_%s", subjectId);
    }

    /**
     * Builds the index URL from the cached app config's file path. It returns an empty string when
     * the config is missing, the path is empty or the type is neither constant. For example, path
     * "P", subject 7 and typeJson give "P/json/theme/page_home_index/7.index".
     */
    private String getIndexUrl(Context context, int subjectId, @SubjectType int type) {
        AppConfigEntity configEntity = AppCacheUtils.getAppConfig(context);
        if (configEntity != null) {
            String httpFilePath = configEntity.getHttpPicFilePath();
            if (!TextUtils.isEmpty(httpFilePath)) {
                if (type == SubjectType.typeIndex) {
                    return httpFilePath + String.format("/json/theme/home/%s.index", subjectId);
                } else if (type == SubjectType.typeJson) {
                    return httpFilePath + String.format("/json/theme/page_home_index/%s.index", subjectId);
                }
            }
        }
        return "";
    }

    /**
     * Cache key for one page of a subject, e.g. subject 7 and page 2 give "key_subject_json_7_2".
     * requestJson reads and writes this key, and the callers' last fallback reads it too.
     */
    private String getJsonKey(int subjectId, int position) {
        return String.format("key_subject_json_%s_%s", subjectId, position);
    }

    /**
     * Fetches the index, refills staticJsonList from it and uses the index timestamp to decide
     * whether cached page data may be reused. It always resolves page 1 through the first URL in
     * the list.
     */
    private Observable<BaseResponse<SubjectEntity>> requestIndex(final int subjectId, final int page, @SubjectType int type) {
        return mModel.getSubjectIndex(getIndexUrl(mApplication, subjectId, type)).subscribeOn(Schedulers.io()).flatMap(indexResponse -> {
            if (indexResponse != null && indexResponse.isSuccess()) {
                Object data = indexResponse.getData();
                // The list is cleared before it is refilled, so no URLs from an earlier subject or
                // type remain. If data is not a String for typeIndex, or not a List for typeJson,
                // the list stays empty.
                staticJsonList.clear();
                if (type == SubjectType.typeIndex) {
                    if (data instanceof String) {
                        staticJsonList.add((String) data);
                    }
                } else if (type == SubjectType.typeJson) {
                    if (data instanceof List) {
                        staticJsonList.addAll((List<String>) data);
                    }
                }
                long timeStamp = indexResponse.getTimestamp();
                String key = getIndexKey(subjectId);
                long cache = NewsCacheUtils.getCacheLong(key);
                // Newer index: store its timestamp and drop cached page entries at positions 1 to
                // the larger of 10 and the index length for typeJson, or position 1 for typeIndex.
                if (timeStamp > cache) {
                    NewsCacheUtils.putCacheLong(key, timeStamp);
                    // For example, a typeJson index with 3 URLs removes the keys for pages 1 to
                    // 10, and one with 15 URLs removes pages 1 to 15. The stored timestamp is
                    // written before the page request, so it is updated even if that request
                    // fails.
                    int size = type == SubjectType.typeJson ? Math.max(10, staticJsonList.size()) : 1;
                    for (int i = 1; i <= size; i++) {
                        NewsCacheUtils.removeCache(getJsonKey(subjectId, i));
                    }
                    if (staticJsonList != null && !staticJsonList.isEmpty()) {
                        return requestJson(staticJsonList.get(0), false, subjectId, page);
                    } else {
                        // A newer index with no URLs becomes an error, which sends the caller down
                        // its fallback chain.
                        return Observable.error(new Throwable());
                    }
                } else {
                    // When the timestamp is not newer, the cache is tried first. If the list is
                    // empty here, get(0) throws inside flatMap, and that reaches the caller's
                    // fallbacks as an error.
                    return requestJson(staticJsonList.get(0), true, subjectId, page);
                }
            } else {
                return Observable.error(new Throwable());
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * With read true, tries the local cache first and falls back to the network on a miss. With
     * read false, fetches from the network and caches a successful result.
     */
    private Observable<BaseResponse<SubjectEntity>> requestJson(String json, final boolean read, int subjectId, int page) {
        // Wrapping json in just and flatMap defers the cache lookup and the network call until
        // subscription, on the io scheduler.
        return Observable.just(json).flatMap(new Function<String, ObservableSource<BaseResponse<SubjectEntity>>>() {
            @Override
            public ObservableSource<BaseResponse<SubjectEntity>> apply(String s) throws Exception {
                if (read) {
                    //本地读取
                    BaseResponse<SubjectEntity> cache = NewsCacheUtils.getCacheObjectByType(getJsonKey(subjectId, page), new TypeToken<BaseResponse<SubjectEntity>>() {
                    }.getType());
                    if (cache == null) {
                        // On a cache miss it calls itself with read false, so the network result
                        // passes through the map below and is cached when successful.
                        return requestJson(json, false, subjectId, page);
                    } else {
                        return Observable.just(cache);
                    }
                } else {
                    //网络请求
                    return mModel.getSubjectJson(s);
                }
            }
        }).subscribeOn(Schedulers.io()).map(t -> {
            // Only successful network results are written back; a cache hit is not rewritten.
            if (!read && t.isSuccess()) {
                //缓存
                NewsCacheUtils.putCacheObject(getJsonKey(subjectId, page), t);
            }
            return t;
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Loads one page of a subject and hands it to the view; unlike getSubjectNews it does not
     * report whether more data exists. Page 1 goes through requestIndex. For a later page n, the
     * URL is staticJsonList.get(n - 1), read from the cache first. For typeJson results, each
     * article is marked with its local collected flag before delivery.
     */
    public void getMagazineSubjectNews(int subjectId, int page, @SubjectType int type) {
        Observable.just(page).subscribeOn(Schedulers.io()).flatMap(new Function<Integer, ObservableSource<BaseResponse<SubjectEntity>>>() {
            @Override
            public ObservableSource<BaseResponse<SubjectEntity>> apply(Integer i) throws Exception {
                if (page == 1) {
                    //请求索引
                    return requestIndex(subjectId, page, type);
                } else {
                    //请求json链表
                    if (staticJsonList != null) {
                        // With a 3-URL list, page 3 uses get(2), while page 4, or any page before
                        // page 1 has filled the list, produces an error and goes to the fallbacks.
                        if (page <= staticJsonList.size()) {
                            return requestJson(staticJsonList.get(page - 1), true, subjectId, page);
                        }
                    }
                    return Observable.error(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    // First fallback, used only when connected: typeIndex asks the model for the
                    // whole subject by id and ignores page, while other types ask for that page.
                    // Offline, it errors straight through to the cache fallback.
                    if (NetworkUtils2.isNetworkConnected(mApplication)) {
                        if (type == SubjectType.typeIndex) {
                            return mModel.getSubjectNews(subjectId);
                        } else {
                            return mModel.getSubjectFastNews(subjectId, page);
                        }
                    }
                    return Observable.error(new Throwable());
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    // Second fallback, which also catches errors from the first one: it returns
                    // the cached page for this subject and page. Only when that is missing too
                    // does the error reach onError.
                    BaseResponse<SubjectEntity> cache = NewsCacheUtils.getCacheObjectByType(getJsonKey(subjectId, page), new TypeToken<BaseResponse<SubjectEntity>>() {
                    }.getType());
                    if (cache == null)
                        return Observable.error(new Throwable());
                    else
                        return Observable.just(cache);
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SubjectEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<SubjectEntity> response) {
                        // A response marked unsuccessful shows the server message and is not
                        // handed to the view.
                        if (response.isSuccess()) {
                            SubjectEntity entity = response.getData();
                            if (type == SubjectType.typeJson) {
                                //标记收藏状态
                                if (entity != null) {
                                    ArrayList<NewsEntity> list = entity.getDataNews();
                                    if (!(null == list || list.isEmpty()))
                                        for (int i = 0; i < list.size(); i++) {
                                            String artId = list.get(i).getId();
                                            boolean zan = StatusFlagHelper.isFlagSet(MainApplication.application, artId);
                                            // The list read through response.getData() is the one
                                            // held by entity, so each article's collected flag
                                            // comes from StatusFlagHelper for its id before the
                                            // view sees it.
                                            response.getData().getDataNews().get(i).setHasCollection(zan);
                                        }
                                }
                            }
                            mRootView.handleSubjectNews(response);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Every error that gets here shows the same network message, whatever its
                        // cause, including when every fallback has failed.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });

    }


    /**
     * Same loading, fallback and collected-flag marking as getMagazineSubjectNews, but it also
     * tells the view whether the page was empty so paging can stop.
     */
    public void getSubjectNews(int subjectId, int page, @SubjectType int type) {
        Observable.just(page).subscribeOn(Schedulers.io()).flatMap(new Function<Integer, ObservableSource<BaseResponse<SubjectEntity>>>() {
            @Override
            public ObservableSource<BaseResponse<SubjectEntity>> apply(Integer i) throws Exception {
                if (page == 1) {
                    //请求索引
                    return requestIndex(subjectId, page, type);
                } else {
                    //请求json链表
                    if (staticJsonList != null) {
                        if (page <= staticJsonList.size()) {
                            return requestJson(staticJsonList.get(page - 1), true, subjectId, page);
                        }
                    }
                    return Observable.error(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    if (NetworkUtils2.isNetworkConnected(mApplication)) {
                        if (type == SubjectType.typeIndex) {
                            return mModel.getSubjectNews(subjectId);
                        } else {
                            return mModel.getSubjectFastNews(subjectId, page);
                        }
                    }
                    return Observable.error(new Throwable());
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    BaseResponse<SubjectEntity> cache = NewsCacheUtils.getCacheObjectByType(getJsonKey(subjectId, page), new TypeToken<BaseResponse<SubjectEntity>>() {
                    }.getType());
                    if (cache == null)
                        return Observable.error(new Throwable());
                    else
                        return Observable.just(cache);
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SubjectEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<SubjectEntity> response) {
                        if (response.isSuccess()) {
                            SubjectEntity entity = response.getData();

                            if (type == SubjectType.typeJson) {
                                //标记收藏状态
                                if (entity != null) {
                                    ArrayList<NewsEntity> list = entity.getDataNews();
                                    if (!(null == list || list.isEmpty()))
                                        for (int i = 0; i < list.size(); i++) {
                                            String artId = list.get(i).getId();
                                            boolean zan = StatusFlagHelper.isFlagSet(MainApplication.application, artId);
                                            response.getData().getDataNews().get(i).setHasCollection(zan);
                                        }
                                }
                            }
                            // noMoreData(true) is sent when the entity is null or has no articles,
                            // and always before handleSubjectNews, so the view knows the paging
                            // state when it renders the page.
                            List<NewsEntity> list = entity == null ? null : entity.getDataNews();
                            mRootView.noMoreData(list == null || list.isEmpty());
                            mRootView.handleSubjectNews(response);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Fetches one article's detail by id, retrying per RetryWithDelay(1, 2) before an error
     * reaches the subscriber. The data is passed on without checking isSuccess.
     */
    public void getNewsDetail(String newsId) {
        H5newsDetailParam paramEntity = new H5newsDetailParam(mApplication, newsId);
        mModel.getNewsDetail(paramEntity).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsDetail_h5_static_entity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NewsDetail_h5_static_entity> response) {
                        mRootView.handleNewsDetail(response.getData());
                    }
                });
    }

    /**
     * Loads static info for a batch of articles, keyed by string in the result map. It shows no
     * loading indicator, since both hooks are empty, and responses that are not successful are
     * dropped without telling the view.
     */
    public void getNewsStaticInfo(List<NewsEntity> list) {
        NewsStaticInfoUtil.getNewsStaticInfoForList(list)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> response) {
                        if (response.isSuccess()) {
                            mRootView.handleNewsStaticInfo(response.getData());
                        }
                    }
                });
    }

    /**
     * Releases the handler, app manager and application references after the base class cleanup
     * runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * Sends a collect request for one article, always typed as PICTURE_TXT. operateFlag is passed
     * through as the operate type, and the result is delivered only while the view reference is
     * non-null.
     */
    public void storeNews(Context application, String newid, int operateFlag) {

        CollectionParam param = new CollectionParam(application);
        param.setNewsid(newid);
        param.setNewsType(ArticleEnums.ArticleType.PICTURE_TXT.getCode());
        param.setOperateType(operateFlag);
        mModel.storeNews(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (SubjectPresenter.this.mRootView != null) {
                            mRootView.handleStoreNews(response);
                        }
                    }
                });
    }

    /**
     * Same request as the three-argument overload, except that isSubject true types the item as
     * THEME_TWO instead of PICTURE_TXT.
     */
    public void storeNews(Context application, String newid, int operateFlag, boolean isSubject) {

        CollectionParam param = new CollectionParam(application);
        param.setNewsid(newid);
        // The subject flag only changes the item type sent to the server; the retry, loading and
        // delivery steps are the same in both branches.
        if (isSubject) {
            param.setNewsType(ArticleEnums.ArticleType.THEME_TWO.getCode());
        } else {
            param.setNewsType(ArticleEnums.ArticleType.PICTURE_TXT.getCode());
        }
        param.setOperateType(operateFlag);
        mModel.storeNews(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (SubjectPresenter.this.mRootView != null) {
                            mRootView.handleStoreNews(response);
                        }
                    }
                });
    }

}
