/*
 * Loads, caches and deletes the user's collected items. Type 0 selects the news-collection model
 * calls, and any other type selects the program ones. getCollectionList chooses the source. A
 * refresh resets paging, and the first page comes from the service when the network is connected
 * or from the local cache otherwise. Later pages always come from the service. A refreshed page
 * from the service is written back to the cache, and a failed refresh falls back to the cache.
 * Static info for the delivered items is then fetched and handed to the view separately. All these
 * paths read and advance the shared page field.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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
import net.dravator.mainclient.app.config.ErrorNoImplSubscriber;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.mvp.contract.user.CollectionNewsContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.CollectionDelRequestParamters;
import net.dravator.mainclient.mvp.model.entity.user.param.DelCollectionProgramsParam;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

/**
 * 收藏
 */
@SessionScope
public class CollectionNewsPresenter extends BasePresenter<CollectionNewsContract.Model, CollectionNewsContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Read once from the app cache at construction and not refreshed while the presenter lives.
     */
    private UserEntity userEntity;
    /**
     * Next page to request, starting at 1. A delivered cache result or a successful service result
     * moves it forward; an unsuccessful one leaves it, so the same page is asked for again.
     */
    int page = 1;

    @Inject
    public CollectionNewsPresenter(CollectionNewsContract.Model model, CollectionNewsContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
        userEntity = AppCacheUtils.getUserEntity(mApplication);
    }

    /**
     * Reads the whole cached list rather than one page and hands it to the view as a refresh.
     * hasMore is true whenever the cache held at least one item. Example: an offline first load
     * with 5 cached items shows them, reports more data, and moves page from 1 to 2, so the next
     * load-more asks the service for page 2.
     */
    private void getCollectionListFromCache(int type) {
        Observable mObservable;
        if (type == 0) {
            mObservable = mModel.getCollectionListFromCache();
        } else {
            mObservable = mModel.getCollectionProgramListFromCache();
        }
        mObservable.subscribeOn(Schedulers.io())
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
                    public void onNext(@NonNull List<NewsEntity> data) {
                        page++;
                        mRootView.handleCollectionList(data, true);
                        mRootView.handleHasMore(data != null && !data.isEmpty());
                        // From the cache, static info is requested only for news items. The
                        // service path requests it for both types.
                        if (type == 0) {
                            getNewsStaticInfo(data);
                        }
                    }

                    // cache read errors are ignored
                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                    }

                });
    }

    /**
     * Requests static info for the given items, retrying twice at one-second intervals. Only a
     * successful response reaches the view; otherwise the list is simply shown without it.
     */
    private void getNewsStaticInfo(List<NewsEntity> data) {
        NewsStaticInfoUtil.getNewsStaticInfoForList(data)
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
                    public void onNext(@androidx.annotation.NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleNewsStaticInfo(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Writes the list on the IO scheduler. Nothing is reported to the view, whatever the outcome.
     */
    private void saveCollectionToCache(List<NewsEntity> list, int type) {
        if (type == 0) {
            mModel.saveCollectionToCache(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorNoImplSubscriber(mErrorHandler));
        } else {
            mModel.saveCollectionProgramToCache(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorNoImplSubscriber(mErrorHandler));
        }
    }

    /**
     * Deletes the collected items with the given ids. News deletions send the id list in a
     * parameter object built from the application, while program deletions wrap the ids directly.
     * Success passes the response to handleDel. An unsuccessful response is shown as a toast
     * instead of through the view, and no loading indicator is shown.
     */
    public void delCollection(ArrayList<String> ids, int type) {
        Observable mObservable;
        if (type == 0) {
            CollectionDelRequestParamters newsDelRequestParamters = new CollectionDelRequestParamters(mApplication);
            newsDelRequestParamters.setIdList(ids);
            mObservable = mModel.delCollectionNews(newsDelRequestParamters);
        } else {
            DelCollectionProgramsParam delCollectionProgramsParam = new DelCollectionProgramsParam(ids);
            mObservable = mModel.delCollectionPrograms(delCollectionProgramsParam);
        }
        mObservable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse data) {
                        if (data.isSuccess()) {
                            mRootView.handleDel(data);
                        } else {
                            HToast.show(data.getMessage());
                        }
                    }
                });
    }

    /**
     * A refresh forces page back to 1 before the source is chosen. Example: after three pages,
     * page is 4; a pull-to-refresh sets it to 1 and, when offline, loads the cache instead of the
     * service.
     */
    public void getCollectionList(boolean isrefresh, int type) {
        if (isrefresh) {
            page = 1;
        }
        if (page == 1) {
            if (NetworkUtils2.isNetworkConnected(mApplication)) {
                getCollectionListFromService(isrefresh, type);
            } else {
                getCollectionListFromCache(type);
            }
        } else {
            getCollectionListFromService(isrefresh, type);
        }

    }

    /**
     * Requests whatever page the field holds, so calling it directly skips the connectivity check
     * but keeps the same paging.
     */
    public void getCollectionListFromService(boolean isrefresh, int type) {
        Observable mObservable;
        if (type == 0) {
            mObservable = mModel.getCollectionListFromService(page);
        } else {
            mObservable = mModel.getCollectionProgramList(page);
        }
        mObservable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<NewsEntity>> data) {
                        // A response without data is treated as a failure even when it is marked
                        // successful.
                        if (data.isSuccess() && data.getData() != null) {
                            // Only a delivered page moves on to the next one.
                            page++;
                            List<NewsEntity> newsList = data.getData().getRecords();
                            mRootView.handleCollectionList(newsList, isrefresh);
                            mRootView.handleHasMore(!data.getData().noMoreData());
                            // Static info is requested for every delivered page, whatever the
                            // type.
                            getNewsStaticInfo(newsList);
                            // Only refreshes are saved, and a refresh always requests page 1, so
                            // the cache holds just the first page.
                            if (isrefresh) {
                                saveCollectionToCache(newsList, type);
                            }
                        } else {
                            // A failed refresh falls back to the cache, which advances page itself
                            // on delivery. A failed load-more only shows the server message and
                            // keeps page, so the same page is asked for next time.
                            if (isrefresh) {
                                getCollectionListFromCache(type);
                            } else {
                                mRootView.showMessage(data.getMessage());
                            }
                        }
                    }

                    // Replaces the handler's error path. A thrown error that survives the one
                    // retry shows the generic network message and leaves page unchanged, and a
                    // refresh does not fall back to the cache here.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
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
