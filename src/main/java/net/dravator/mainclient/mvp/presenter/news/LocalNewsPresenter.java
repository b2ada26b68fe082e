/*
 * Fetches paged news lists for a navigation column from three sources (industry, local and home
 * news), and sends like-status, like and collect requests. Each list method first checks
 * connectivity. Offline, it posts a main-thread task that rebuilds page 1 from the cache. Online,
 * it requests the page with retries, reshapes the items with NewsDataUtils, passes the result to
 * the view and caches page 1. The list methods share one cache-key scheme keyed by column id and
 * column type, so industry, local and home lists for the same column read and write the same
 * entry.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.di.scope.PresenterScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxLifecycleUtils;
import net.dravator.mainclient.mvp.contract.news.LocalNewsContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonRequest;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsIsSupportEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.utils.news.NewsDataUtils;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.utils.cache.DataCacheManager;
import net.dravator.mainclient.mvp.tools.business.NewsCollectHelper;

@PresenterScope
public class LocalNewsPresenter extends BasePresenter<LocalNewsContract.Model, LocalNewsContract.View> {

    /**
     * Prefix for cache keys. A column with id 12 and type 3 gives "index_news_list_cid_12_tid3",
     * with no underscore after "tid".
     */
    static final String CACHE_KEY_PREFIX = "index_news_list";
    private RxErrorHandler mErrorHandler;
    /**
     * Used for the connectivity checks and to build the like requests, so it must be set before
     * any request method runs.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LocalNewsPresenter(LocalNewsContract.Model model, LocalNewsContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * Asks whether a news item is already liked. The id is wrapped in a BaseCommonRequest built
     * from the application. The empty doOnSubscribe and doFinally mean no loading indicator is
     * shown for this call.
     */
    public void isSupport(long newsId) {
        NewsIdParam bizParam = new NewsIdParam();
        bizParam.setId(newsId);
        BaseCommonRequest<NewsIdParam> commonCRequest = new BaseCommonRequest<NewsIdParam>(mApplication);
        commonCRequest.setBizParam(bizParam);
        // Subscription goes through the main thread and the source runs on io. A failed call is
        // retried up to twice, a second apart, and the results arrive on the main thread.
        mModel.isSupport(commonCRequest)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<NewsIsSupportEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResult<NewsIsSupportEntity> result) {
                        if (null != result && result.isSuccState()) {
                            mRootView.handleIsSupport(result);
                        } else
                            mRootView.showMessage(result.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called here. The view only gets a null message.
                        mRootView.showMessage(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy. A request method called after this point would use a null
        // application or error handler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    @SuppressLint("CheckResult")
    public void requestIndustryList(NavChildEntity navChild, int pageNum) {
        // Computed before the connectivity branch because both branches use it: the offline one
        // reads it and the online one saves page 1 under it.
        final String cacheKey = CACHE_KEY_PREFIX +"_cid_"+navChild.getId() +"_tid"+navChild.getColumnType();
        // The offline path returns early, so no network request or loading indicator is started.
        if (!NetworkUtils2.isNetworkConnected(mApplication)) {
            // Offline: show the cached list
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        try {
                            // Only page 1 is ever cached. For page 2 and later, the throw routes
                            // into the catch, which shows the network-failure message instead of
                            // repeating page-1 data.
                            if (pageNum != 1) {
                                throw new IllegalStateException("Only the first page is cached");
                            }
                            BaseResult<NewsMainEntity> result = new BaseResult<>();
                            NewsMainEntity data = (NewsMainEntity) DataCacheManager.getInstance().getObject(cacheKey);
                            // State 0 is set so the view handles cached data through the same
                            // handleHomeNewsList path as a network result. A failed read or cast
                            // also falls to the catch.
                            result.setState(0);
                            result.setData(data);
                            if (mRootView != null) {
                                mRootView.handleHomeNewsList(result);
                                mRootView.hideLoading();
                            }
                        } catch (Exception e) {
                            if (mRootView != null) {
                                mRootView.showMessage("网络不给力哦");
                                mRootView.hideLoading();
                            }
                        }
                    });
            return;
        }

        // The request is built from the MainApplication singleton instead of the injected
        // application, and carries the page, column id and column type.
        NewsHomeListReqParameter requestParam = new NewsHomeListReqParameter(MainApplication.getInstance());
        requestParam.setPageNum(pageNum);
        requestParam.setColumnId(navChild.getId());
        requestParam.setColumnType(navChild.getColumnType());

        // Same threading as isSupport, but doOnSubscribe shows the loading indicator on the main
        // thread and doFinally hides it after success, error or disposal by the lifecycle binding.
        mModel.getIndustryList(requestParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResult<NewsMainEntity> result) {
                        if (null != result && result.isSuccState() && result.getData() != null) {
                            // buildNewsList gets the raw items, whether more pages exist, and
                            // whether this is the first page. Its return value is cast to
                            // ArrayList before it replaces the payload list, so it must be an
                            // ArrayList or a ClassCastException follows.
                            List<NewsEntity> newsList = NewsDataUtils.buildNewsList(result.getData().getData(), result.hasMoreDatas(), pageNum == 1);
                            result.getData().setData((ArrayList<NewsEntity>) newsList);
                            mRootView.handleHomeNewsList(result);
                            // The reshaped payload is cached, so offline page 1 shows the same
                            // list the view got online.
                            if (pageNum == 1)
                                DataCacheManager.getInstance().saveObject(result.getData(), cacheKey);
                        } else if (result != null)
                            mRootView.showMessage(result.getMessage());
                        else
                            mRootView.showMessage(null);

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors skip super.onError and show a null message, while doFinally still
                        // hides the loading indicator.
                        mRootView.showMessage(null);
                    }
                });
    }

    /**
     * Same flow as requestIndustryList, but it sends a LocalInformationParam to getLocalList. It
     * shares the same cache key for a given column.
     */
    @SuppressLint("CheckResult")
    public void requestLocalList(NavChildEntity navChild, int pageNum) {
        final String cacheKey = CACHE_KEY_PREFIX +"_cid_"+navChild.getId() +"_tid"+navChild.getColumnType();

        if (!NetworkUtils2.isNetworkConnected(mApplication)) {
            // Offline: show the cached list
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        try {
                            // Offline pages after the first are refused through the catch, as in
                            // requestIndustryList.
                            if (pageNum != 1) {
                                throw new IllegalStateException("Only the first page is cached");
                            }
                            BaseResult<NewsMainEntity> result = new BaseResult<>();
                            NewsMainEntity data = (NewsMainEntity) DataCacheManager.getInstance().getObject(cacheKey);
                            result.setState(0);
                            result.setData(data);
                            if (mRootView != null) {
                                mRootView.handleHomeNewsList(result);
                                mRootView.hideLoading();
                            }
                        } catch (Exception e) {
                            if (mRootView != null) {
                                mRootView.showMessage("网络不给力哦");
                                mRootView.hideLoading();
                            }
                        }
                    });
            return;
        }
        // The local request carries the same three fields as the industry request, in a different
        // parameter type.
        LocalInformationParam requestParam = new LocalInformationParam(MainApplication.getInstance());
        requestParam.setPageNum(pageNum);
        requestParam.setColumnId(navChild.getId());
        requestParam.setColumnType(navChild.getColumnType());
        mModel.getLocalList(requestParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResult<NewsMainEntity> result) {
                        // Successful results are reshaped and page 1 is cached, exactly as in
                        // requestIndustryList.
                        if (null != result && result.isSuccState() && result.getData() != null) {
                            List<NewsEntity> newsList = NewsDataUtils.buildNewsList(result.getData().getData(), result.hasMoreDatas(), pageNum == 1);
                            result.getData().setData((ArrayList<NewsEntity>) newsList);
                            mRootView.handleHomeNewsList(result);
                            if (pageNum == 1)
                                DataCacheManager.getInstance().saveObject(result.getData(), cacheKey);
                        } else if (result != null)
                            mRootView.showMessage(result.getMessage());
                        else
                            mRootView.showMessage(null);

                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }
                });
    }

    /**
     * Home-column variant. It calls getHomeNewsList with a NewsHomeListReqParameter and otherwise
     * follows the same offline, retry, reshape and cache steps as the two methods above.
     */
    @SuppressLint("CheckResult")
    public void requestNewsList(NavChildEntity navChild, int pageNum) {
        final String cacheKey = CACHE_KEY_PREFIX +"_cid_"+navChild.getId() +"_tid"+navChild.getColumnType();
        if (!NetworkUtils2.isNetworkConnected(mApplication)) {
            // Offline: show the cached list
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        try {
                            // Later pages cannot be served from the cache and take the failure
                            // path.
                            if (pageNum != 1) {
                                throw new IllegalStateException("Only the first page is cached");
                            }
                            BaseResult<NewsMainEntity> result = new BaseResult<>();
                            NewsMainEntity data = (NewsMainEntity) DataCacheManager.getInstance().getObject(cacheKey);
                            result.setState(0);
                            result.setData(data);
                            if (mRootView != null) {
                                mRootView.handleHomeNewsList(result);
                                mRootView.hideLoading();
                            }
                        } catch (Exception e) {
                            if (mRootView != null) {
                                mRootView.showMessage("网络不给力哦");
                                mRootView.hideLoading();
                            }
                        }
                    });
            return;
        }
        NewsHomeListReqParameter requestParam = new NewsHomeListReqParameter(MainApplication.getInstance());
        requestParam.setPageNum(pageNum);
        requestParam.setColumnId(navChild.getId());
        requestParam.setColumnType(navChild.getColumnType());
        mModel.getHomeNewsList(requestParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResult<NewsMainEntity> result) {
                        // The reshaped list replaces the payload before the view sees it, so the
                        // view and the cache hold the same items.
                        if (null != result && result.isSuccState() && result.getData() != null) {
                            List<NewsEntity> newsList = NewsDataUtils.buildNewsList(result.getData().getData(), result.hasMoreDatas(), pageNum == 1);
                            result.getData().setData((ArrayList<NewsEntity>) newsList);
                            mRootView.handleHomeNewsList(result);
                            if (pageNum == 1)
                                DataCacheManager.getInstance().saveObject(result.getData(), cacheKey);
                        } else if (result != null)
                            mRootView.showMessage(result.getMessage());
                        else
                            mRootView.showMessage(null);

                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }
                });
    }

    /**
     * Sends a collect request for newsId with the given operateType. It updates the local collect
     * record only if the server reports success. position is passed through unchanged so the view
     * can update the matching row.
     */
    public void storeNews(Context context, final String newsId, final int position, final int operateType, String type) {
        CollectionParam requestParam = new CollectionParam(context);
        requestParam.setNewsid(newsId);
        requestParam.setOperateType(operateType);
        // No loading indicator is shown. With no onError override, failures go only to the
        // ErrorHandleSubscriber default handling, and the view is not called.
        mModel.storeNews(requestParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResult result) {
                        // The view gets every result, successful or not, before the local record
                        // is touched.
                        mRootView.handleStoreNews(result, position);
                        if (result != null && result.isSuccState()) {
                            // operateType 1 stores 0 in NewsCollectHelper, and any other
                            // operateType stores 1, for the same newsId and type.
                            if (operateType == 1) {
                                NewsCollectHelper.updateCollect(context, newsId, 0, type);
                            } else {
                                NewsCollectHelper.updateCollect(context, newsId, 1, type);
                            }
                        }
                    }
                });
    }

    /**
     * Sends a like for newsId in a BaseCommonRequest built from the application. handleSupport
     * receives only successful results, and failures show the server message.
     */
    public void support(long newsId) {
        NewsIdParam bizParam = new NewsIdParam();
        bizParam.setId(newsId);
        BaseCommonRequest<NewsIdParam> commonCRequest = new BaseCommonRequest<NewsIdParam>(mApplication);
        commonCRequest.setBizParam(bizParam);
        mModel.support(commonCRequest)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResult<Boolean> result) {
                        if (null != result && result.isSuccState()) {
                            mRootView.handleSupport(result);
                        } else
                            mRootView.showMessage(result.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in isSupport, the error is not passed to super, and the view gets a
                        // null message.
                        mRootView.showMessage(null);
                    }
                });
    }

}
