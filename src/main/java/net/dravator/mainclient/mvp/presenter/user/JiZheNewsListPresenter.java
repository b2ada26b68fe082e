/*
 * Loads a reporter's news list page by page and keeps page 1 of each reporter in a local cache. A
 * page-1 request reads that cache instead of the service when the device is offline, after a
 * failed response and after a request error. Each non-empty page from the service starts a second
 * request for per-item static info, and on page 1 the records are also saved to the cache. Service
 * and static-info requests run on an I/O thread with retries. Results reach the view on the main
 * thread while its lifecycle lasts. The cache save is not tied to the view's lifecycle.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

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

import net.dravator.mainclient.app.config.ErrorNoImplSubscriber;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.JiZheNewsListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

/**
 * Presenter for a reporter's news list: pages come from the service, the first page is cached
 * per reporter and read back when there is no network or the service fails.
 */
@SessionScope
public class JiZheNewsListPresenter extends BasePresenter<JiZheNewsListContract.Model, JiZheNewsListContract.View> {
    /**
     * Injected collaborators; mApplication is also used for the network check, and all three are
     * cleared in onDestroy().
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public JiZheNewsListPresenter(JiZheNewsListContract.Model model, JiZheNewsListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        // BasePresenter keeps the model and view as mModel and mRootView.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Only page 1 may come from the cache, when no network is available.
     */
    public void getReporterNewsList(int reporterId, int page) {
        // Example: page 1 while offline reads the cache, but page 2 while offline still goes to
        // the service and will normally fail there. Page 0 or below counts as page 1.
        if (page <= 1 && !NetworkUtils2.isNetworkConnected(mApplication)) {
            getReporterNewsListFromCache(reporterId);
        } else {
            getReporterNewsListFromService(reporterId, page);
        }
    }

    private void getReporterNewsListFromService(int reporterId, int page) {
        // Only this path shows loading; the cache fallbacks below do not, so hideLoading() in
        // doFinally ends the state started here.
        mModel.getReporterNewsListFromService(reporterId, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because of the subscribeOn(mainThread) that follows
                    // it.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally can outlive the view, hence the check.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<NewsEntity>> response) {
                        // Four outcomes: success with data, success without data, failure on page
                        // 1 (cache fallback) and failure on a later page (server message).
                        if (response.isSuccess() && response.getData() != null) {
                            List<NewsEntity> records = response.getData().getRecords();
                            // The second argument means more pages can follow, so it is true
                            // unless the list response says there is no more data; records may be
                            // null or empty and is passed on as is.
                            mRootView.showNewsListData(records, !response.getData().noMoreData());
                            // A null or empty page skips both the static info request and the
                            // cache write, so an empty page 1 never replaces what is already
                            // cached.
                            if (records != null && !records.isEmpty()) {
                                getNewsStaticInfo(records);
                                if (page <= 1) {
                                    saveReporterNewsToCache(reporterId, records);
                                }
                            }
                        } else if (response.isSuccess()) {
                            mRootView.showNewsListData(new ArrayList<>(), false);
                        } else if (page <= 1) {
                            // A failed response on page 1 falls back to the cache, so the list can
                            // still show the last saved page.
                            getReporterNewsListFromCache(reporterId);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // The error handler sees the throwable first; page 1 then tries the cache,
                        // and later pages only get a message with no text.
                        super.onError(t);
                        if (mRootView != null) {
                            if (page <= 1) {
                                getReporterNewsListFromCache(reporterId);
                            } else {
                                mRootView.showMessage(null);
                            }
                        }
                    }
                });
    }

    /**
     * Cache read errors (including an empty cache) are ignored.
     */
    private void getReporterNewsListFromCache(int reporterId) {
        // No retry and no loading indicator here; the result is shown as a final page, with more
        // data set to false.
        mModel.getReporterNewsListFromCache(reporterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<NewsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull List<NewsEntity> newsEntities) {
                        mRootView.showNewsListData(newsEntities, false);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // This override does not call super, so cache read errors do not reach the
                        // RxErrorHandler; the view only gets a message with no text.
                        if (mRootView != null) {
                            mRootView.showMessage(null);
                        }
                    }
                });
    }

    private void saveReporterNewsToCache(int reporterId, List<NewsEntity> records) {
        // The same list object was just handed to the view, so a copy is saved in case the view
        // later changes it. This call is not bound to the view's lifecycle and can finish after
        // the screen is gone.
        mModel.saveReporterNewsToCache(reporterId, new ArrayList<>(records))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorNoImplSubscriber(mErrorHandler));
    }

    private void getNewsStaticInfo(List<NewsEntity> data) {
        // This request has its own retry settings, separate from the list request, and it does not
        // toggle the loading state.
        NewsStaticInfoUtil.getNewsStaticInfoForList(data)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> baseResponse) {
                        // A response that is not successful is dropped silently, and the list
                        // stays without static info.
                        if (baseResponse.isSuccess()) {
                            mRootView.handleNewsStaticInfo(baseResponse.getData());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup first; after this, mApplication is null, so a later getReporterNewsList()
        // call would reach the network check with null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
