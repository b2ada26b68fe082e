/*
 * Drives the youth home page: rolling hot search words, the paged index feed, per-news static data
 * such as likes, and liking a news item. Each network call runs on an io thread, retries up to
 * twice one second apart, delivers on the main thread, and is bound to the view's lifecycle. The
 * index feed is also cached through CacheManager under CACHE_KEY. It is written after each load
 * that returns data, read back when offline, and shown once on the first online refresh before an
 * automatic network refresh. isFirstRefresh makes that first cache read happen only once per
 * presenter.
 */
package net.dravator.mainclient.mvp.presenter.youth;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.youth.YouthHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.file.CacheManager;

import scope.PageScope;

@PageScope
public class YouthHomePresenter extends BasePresenter<YouthHomeContract.Model, YouthHomeContract.View> {
    /**
     * Key under which the last index data that arrived is stored and read back.
     */
    public static String CACHE_KEY = "YOUTH_HOME_DATA";
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * 第一次刷新
     */
    boolean isFirstRefresh = true;

    @Inject
    public YouthHomePresenter(YouthHomeContract.Model model, YouthHomeContract.View rootView,
                              RxErrorHandler handler, Application application,
                              AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /*===========滚动热词=========*/
    public void getHotWords() {
        // Hot words load without loading indicators; the empty doOnSubscribe and doFinally do
        // nothing.
        mModel.getHotWords()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<SearchHotEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<SearchHotEntity>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleRollHotWord(baseResponse.getData());
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request still calls handleRollHotWord, with null. A failed
                        // business response shows the server message instead.
                        mRootView.handleRollHotWord(null);
                    }
                });
    }

    /*========获取点赞关注评论等的静态数据========*/
    public void getNewsStaticInfo(List<NewsEntity> newsEntities) {
        // The static data for the whole list is fetched in one request through NewsStaticInfoUtil.
        // The view receives a map with String keys.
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
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> response) {
                        // Only successful responses reach the view. A failed response is ignored
                        // here, and a thrown error goes to the RxErrorHandler, since onError is
                        // not overridden.
                        if (response.isSuccess()) {
                            mRootView.handleNewsStaticInfo(response.getData());
                        }
                    }
                });
    }


    public void getYouthIndex(int pageNum) {
        // When offline, the cached feed is used instead of calling the model, and no retry or
        // loading indicator applies.
        if (!NetworkUtils2.isNetworkConnected(mApplication)) {
            // Observable.just(1) only moves the cache read and the view calls onto the main
            // thread. If the cache returns null, neither the view nor the loading state is
            // touched. If reading or casting throws, a network message is shown and loading is
            // hidden.
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                try {
                    NewsMainEntity serializable = (NewsMainEntity) CacheManager.getInstance().get(CACHE_KEY);
                    if (mRootView != null && serializable != null) {
                        mRootView.handleGetYouthIndex(serializable);
                        mRootView.hideLoading();
                    }
                } catch (Exception e) {
                    if (mRootView != null) {
                        mRootView.showMessage("网络不给力哦");
                        mRootView.hideLoading();
                    }
                }
            });
        } else {
            try {
                // Example: the first online call with a cached feed shows that feed, asks the view
                // to auto-refresh, and returns; the finally block still runs. With no cached feed,
                // execution falls through to the network request.
                if (isFirstRefresh) {
                    NewsMainEntity serializable = (NewsMainEntity) CacheManager.getInstance().get(CACHE_KEY);
                    if (serializable != null) {
                        // Cleared before the auto-refresh, which calls this method again, so that
                        // call goes to the network.
                        isFirstRefresh = false;
                        if (mRootView != null) {
                            mRootView.handleGetYouthIndex(serializable);
                            mRootView.autoRefresh();
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs on every path through the try, including the early return and a thrown
                // cache error. So the cache is consulted at most once while online.
                isFirstRefresh = false;
            }
            BasePageListParam param = new BasePageListParam();
            param.setPageNum(pageNum);
            // showLoading runs on the main thread because of the later subscribeOn. hideLoading
            // runs on completion, error or disposal.
            mModel.getYouthIndex(param)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull BaseResponse<NewsMainEntity> baseResponseBaseResponse) {
                            if (baseResponseBaseResponse.isSuccess()) {
                                NewsMainEntity data = baseResponseBaseResponse.getData();
                                if (data != null) {
                                    mRootView.handleGetYouthIndex(data);
                                    // Only non-null data is cached, and it replaces the previous
                                    // entry. An empty or failed load keeps the last stored feed
                                    // for offline use.
                                    CacheManager.getInstance().put(baseResponseBaseResponse.getData(), CACHE_KEY);
                                } else {
                                    // Empty data, a failed response and an error all pass an empty
                                    // NewsMainEntity rather than null. So handleGetYouthIndex
                                    // always receives a non-null value from this request.
                                    mRootView.handleGetYouthIndex(new NewsMainEntity());
                                }
                            } else {
                                mRootView.handleGetYouthIndex(new NewsMainEntity());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Overriding onError means the RxErrorHandler does not see errors from
                            // this request.
                            mRootView.handleGetYouthIndex(new NewsMainEntity());
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Superclass cleanup runs first, then the injected references are dropped. getYouthIndex
        // reads mApplication, so it must not run after this.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void support(long id) {
        //赞
        NewsIdParam param = new NewsIdParam();
        param.setId(id);
        // A like request for the given news id, sent without loading indicators. A successful
        // response is passed whole to the view.
        mModel.support(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Boolean> baseResponse) {
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            mRootView.handleSupport(baseResponse);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error message is read through the static MainApplication.application
                        // rather than mApplication.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }
}
