/*
 * Loads the youth news feed and the followed-items list for a view, picking between network and
 * local cache, and passes results, paging flags and per-item static info on to the view.
 * getYouthNews and getYouthAttention choose the route: a first page goes to the network when
 * connected and to cache when not, and a failed first-page response also falls back to cache. The
 * feed path first fetches recommended columns and then always loads page 1. Feed data reaches the
 * view only while it reports mode 1 and followed-list data only in mode 2, and successful first
 * pages are written back to cache.
 */
package net.dravator.mainclient.mvp.presenter.youth;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.config.ErrorNoImplSubscriber;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.mvp.contract.youth.YouthNewsListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

/**
 * Session-scoped presenter; the model and view are passed to BasePresenter and used here as mModel
 * and mRootView, while the other three dependencies live in the fields below.
 */
@SessionScope
public class YouthNewsListPresenter extends BasePresenter<YouthNewsListContract.Model, YouthNewsListContract.View> {
    /**
     * Given to every subscriber created here; set once in the constructor and cleared in
     * onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public YouthNewsListPresenter(YouthNewsListContract.Model model, YouthNewsListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * Type 1 online goes through getRecommendOrderList, which loads recommended columns and then
     * page 1; type 1 offline reads the cached feed. Any other value is used as a page number and
     * always hits the network, so type 2 requests page 2 with no connectivity check.
     */
    public void getYouthNews(int type) {
        if (type == 1) {
            if (NetworkUtils2.isNetworkConnected(mApplication)) {
                getRecommendOrderList();
            } else {
                requestYouthNewsFromCache();
            }
        } else {
            requestYouthNewsFromService(type);
        }
    }

    /**
     * Same routing as getYouthNews but with no recommendation step: page 1 online or any later
     * page goes to the network, and page 1 offline reads the cached followed list.
     */
    public void getYouthAttention(int type) {
        if (type == 1) {
            if (NetworkUtils2.isNetworkConnected(mApplication)) {
                requestYouthAttentionFromService(type);
            } else {
                requestYouthAttentionFromCache();
            }
        } else {
            requestYouthAttentionFromService(type);
        }
    }

    /**
     * Loads one feed page from the network; a page 1 success is cached, a page 1 failure falls
     * back to cache, and failures on later pages show an empty entity.
     */
    public void requestYouthNewsFromService(final int page) {
        // The first subscribeOn(io) sets the thread for the request; the later
        // subscribeOn(mainThread) applies only to doOnSubscribe, so showLoading runs on the main
        // thread. Because doOnSubscribe sits below retryWhen, the up to two retries, one second
        // apart, run without showing the loader again. observeOn moves onNext, onError and the
        // doFinally hideLoading onto the main thread.
        mModel.requestYouthNewsFromService(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NewsMainEntity> baseResponse) {
                        // The view may have changed mode while the request ran; a late page for
                        // mode 1 is dropped so it does not overwrite a list in another mode.
                        if (mRootView.getCurrentMode() != 1) {
                            return;
                        }
                        if (baseResponse.isSuccess()) {
                            NewsMainEntity data = baseResponse.getData();
                            if (null != data) {
                                mRootView.noMoreData(data.noMoreData());
                                mRootView.handleGetYouthIndex(data);
                                // Static info is requested separately from the same response and
                                // arrives in a second callback, handleNewsStaticInfo, after
                                // handleGetYouthIndex.
                                getNewsStaticInfo(baseResponse);
                                // Only page 1 is written, so later pages never reach the cache.
                                if (page == 1) {
                                    //缓存
                                    saveYouthNewsToCache(data);
                                }
                            } else {
                                // A successful response with null data ends paging and gives the
                                // view an empty entity instead of null.
                                mRootView.noMoreData(true);
                                mRootView.handleGetYouthIndex(new NewsMainEntity());
                            }
                        } else {
                            // When the server reports failure, page 1 retries from cache and later
                            // pages get an empty entity, so the cache is neither read nor written.
                            if (page == 1) {
                                //从缓存获取
                                requestYouthNewsFromCache();
                            } else {
                                mRootView.handleGetYouthIndex(new NewsMainEntity());
                            }
                        }
                    }


                    // Stream errors that remain after the retries give an empty entity with no
                    // cache fallback; super is not called, so the base RxErrorHandler handling is
                    // skipped.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (mRootView.getCurrentMode() != 1) {
                            return;
                        }
                        mRootView.handleGetYouthIndex(new NewsMainEntity());
                    }
                });
    }

    /**
     * 保存到缓存
     *
     * @param data
     */
    private void saveYouthNewsToCache(NewsMainEntity data) {
        // Fire-and-forget write on the io thread; it is not bound to the view lifecycle and its
        // errors go to ErrorNoImplSubscriber.
        mModel.saveYouthNewsToCache(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorNoImplSubscriber(mErrorHandler));
    }

    /**
     * 从缓存读取
     */
    private void requestYouthNewsFromCache() {
        // Cache read with no retry; it shows and hides the loader the same way as the network
        // path.
        mModel.requestYouthNewsFromCache()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NewsMainEntity> baseResponse) {
                        if (mRootView.getCurrentMode() != 1) {
                            return;
                        }
                        if (null != mRootView) {
                            NewsMainEntity data = baseResponse.getData();
                            // When the cached entity is null, noMoreData gets false and
                            // handleGetYouthIndex gets null, unlike the network path, which passes
                            // an empty entity.
                            mRootView.noMoreData(data != null && data.noMoreData());
                            mRootView.handleGetYouthIndex(data);
                            getNewsStaticInfo(baseResponse);
                        }
                    }


                    // Cache errors are ignored; doFinally still hides the loader.
                    @Override
                    public void onError(@NonNull Throwable t) {
                    }
                });
    }

    /**
     * Posts a support for the given item id with two retries one second apart and no loading
     * indicator.
     */
    public void support(long id) {
        NewsIdParam newsIdParam = new NewsIdParam();
        newsIdParam.setId(id);
        mModel.support(newsIdParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Boolean> baseResponse) {
                        // Success needs a non-null response, a success flag and non-null data; the
                        // whole response then goes to handleSupport, and otherwise the server
                        // message is shown.
                        if (baseResponse != null && baseResponse.isSuccess() && baseResponse.getData() != null) {
                            mRootView.handleSupport(baseResponse);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }


                    // Transport failure shows a message with null text; super is not called, so
                    // the base error handling does not run.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }
                });
    }

    /**
     * Base cleanup runs first, then the injected references are cleared so the destroyed presenter
     * no longer holds the application or the managers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Loads the recommended column list and then requests feed page 1 from both onNext and
     * onError, so the feed loads even if recommendations fail, and any columns reach the view
     * before page 1 is requested.
     */
    public void getRecommendOrderList() {
        // Retries once after a two-second delay, so a failing call holds back page 1 by at least
        // two seconds before onError runs.
        mModel.getRecommendOrderList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<RecommendMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<RecommendMainEntity> baseResponse) {
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            RecommendMainEntity data = baseResponse.getData();
                            // Columns go to the view, with the position to place them, only when
                            // the show flag is set and the list is non-empty; a hidden or empty
                            // list leaves the view unchanged.
                            if (null != data && data.isShow() && data.getColumns() != null && data.getColumns().size() > 0) {
                                mRootView.handleRecommendOrderList(data.getColumns(), data.getYouthRecommendColumnPosition());
                            }
                        }
                        requestYouthNewsFromService(1);
                    }

                    // super.onError reports the failure to the RxErrorHandler before the fallback
                    // feed request.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        requestYouthNewsFromService(1);
                    }
                });
    }

    /**
     * Builds the static-info request from a feed response; a failed result is ignored, and the
     * String-keyed map reaches the view only on success.
     */
    private void getNewsStaticInfo(BaseResponse<NewsMainEntity> baseResponse) {
        NewsStaticInfoUtil.getNewsStaticInfoFromResponse(baseResponse)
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
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            //回调接口
                            mRootView.handleNewsStaticInfo(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Same as the response overload, but built from a list of items; both followed-list paths use
     * it.
     */
    private void getNewsStaticInfo(List<NewsEntity> itemData) {
        NewsStaticInfoUtil.getNewsStaticInfoForList(itemData)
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
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            //回调接口
                            mRootView.handleNewsStaticInfo(baseResponse.getData());
                        }
                    }

                });
    }

    /**
     * 我关注的
     *
     * @param type 页码，为 1 时失败读取缓存、成功写入缓存
     */
    private void requestYouthAttentionFromService(final int type) {
        // Same threading and retry chain as the feed request, but results count only in mode 2,
        // the records list goes to the view instead of the entity, and a failure on a later page
        // shows the server message instead of an empty result.
        mModel.requestYouthAttentionFromService(type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<NewsEntity>> baseResponse) {

                        if (mRootView.getCurrentMode() != 2) {
                            return;
                        }
                        if (baseResponse.isSuccess()) {
                            BaseListResponse<NewsEntity> data = baseResponse.getData();
                            if (null != data) {
                                mRootView.noMoreData(data.noMoreData());
                                List<NewsEntity> records = data.getRecords();
                                mRootView.handleGetYouthMyAttention(records);
                                getNewsStaticInfo(records);
                                if (type == 1) {
                                    saveYouthAttentionToCache(records);
                                }
                            } else {
                                // Null data ends paging and the view receives null, where the feed
                                // path would pass an empty entity.
                                mRootView.noMoreData(true);
                                mRootView.handleGetYouthMyAttention(null);

                            }
                        } else {
                            if (type == 1) {
                                requestYouthAttentionFromCache();
                            } else {
                                mRootView.showMessage(baseResponse.getMessage());
                            }
                        }
                    }


                    // Transport errors show the network string resource without checking the view
                    // mode and without a cache fallback, even on page 1.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * 保存到我的关注缓存
     *
     * @param records
     */
    private void saveYouthAttentionToCache(List<NewsEntity> records) {
        // Like the feed cache write: not bound to the lifecycle, with errors going to
        // ErrorNoImplSubscriber.
        mModel.saveYouthAttentionToCache(records)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorNoImplSubscriber(mErrorHandler));
    }

    /**
     * 从缓存查询我的关注
     */
    private void requestYouthAttentionFromCache() {
        // The cache query emits the list directly rather than wrapped in BaseResponse, so there is
        // no success flag to check.
        mModel.requestYouthAttentionFromCache()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<NewsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull List<NewsEntity> newsEntities) {
                        if (mRootView.getCurrentMode() != 2) {
                            return;
                        }
                        // Paging ends when the cached list is null or empty, e.g. an empty list
                        // gives noMoreData(true); static info is still requested for whatever list
                        // came back.
                        mRootView.noMoreData(newsEntities == null || newsEntities.isEmpty());
                        mRootView.handleGetYouthMyAttention(newsEntities);
                        getNewsStaticInfo(newsEntities);
                    }


                    // Cache errors are silent; doFinally still hides the loader.
                    @Override
                    public void onError(@NonNull Throwable t) {
                    }
                });
    }

}
