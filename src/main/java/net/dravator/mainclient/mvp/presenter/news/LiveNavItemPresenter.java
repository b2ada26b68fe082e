/*
 * Loads one page of live-news items for a tag id and hands it to the view, falling back to a
 * cached copy when the device is offline. Online, the request runs off the main thread with
 * retries, and page 1 of each successful result is saved under a per-tag key. Offline, that key is
 * read back and passed to the same view handler.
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxLifecycleUtils;
import net.dravator.mainclient.mvp.contract.news.LiveNavItemContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveNavItemReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.SceneMianEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.utils.cache.DataCacheManager;

@PresenterScope
public class LiveNavItemPresenter extends BasePresenter<LiveNavItemContract.Model, LiveNavItemContract.View> {

    /**
     * Prefix of the cache key that requestNewsList builds, so tid 5 gives "live_news_list_tid_5".
     */
    static final String CACHE_KEY_PREFIX = "live_news_list";
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LiveNavItemPresenter(LiveNavItemContract.Model model, LiveNavItemContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the presenter keeps no references to these objects once
        // torn down.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    @SuppressLint("CheckResult")
    public void requestNewsList(Context context, int tid, int pageNum) {
        // The online branch writes this key and the offline branch reads it, so both must build it
        // the same way.
        final String cacheKey = CACHE_KEY_PREFIX +"_tid_"+ tid;

        if (NetworkUtils2.isNetworkConnected(context)) {
            LiveNavItemReqParamter requestParam = new LiveNavItemReqParamter(context);
            requestParam.setPageNum(pageNum);
            requestParam.setTagId(tid);
            // The first subscribeOn puts the request on the io scheduler. The later
            // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main
            // thread. RetryWithDelay resubscribes up to twice, a second apart, so one call makes
            // at most three attempts. doFinally hides the indicator after success, error or
            // disposal.
            mModel.getHomeLiveList(requestParam)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResult<SceneMianEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull BaseResult<SceneMianEntity> result) {
                            if (null != result && result.isSuccState() && result.getData() != null) {
                                mRootView.handleLiveList(result);
                                // Only page 1 is saved, so offline mode can restore just the first
                                // screen.
                                if (pageNum == 1)
                                    DataCacheManager.getInstance().saveObject(result.getData(), cacheKey);
                            } else
                                mRootView.showMessage(result.getMessage());
                        }

                        @Override
                        public void onError(Throwable t) {
                            // super passes the error to the shared RxErrorHandler. The view is
                            // then told with a null message.
                            super.onError(t);
                            mRootView.showMessage(null);
                        }
                    });
        } else {
            // Offline: show the cached list
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            // Runs later on the main thread. This chain is not bound to the
                            // lifecycle, hence the null checks on mRootView. The page number is
                            // not checked here, so any page requested offline gets the cached
                            // page-1 data.
                            try {
                                BaseResult<SceneMianEntity> result = new BaseResult<>();
                                SceneMianEntity data = (SceneMianEntity) DataCacheManager.getInstance().getObject(cacheKey);
                                // State 0 is set so the cached data goes through handleLiveList
                                // like a network response. A failed cache read or cast jumps to
                                // the catch, which shows a fixed network-failure message.
                                result.setState(0);
                                result.setData(data);
                                if (mRootView != null) {
                                    mRootView.handleLiveList(result);
                                    mRootView.hideLoading();
                                }
                            } catch (Exception e) {
                                if (mRootView != null) {
                                    mRootView.showMessage("网络不给力哦");
                                    mRootView.hideLoading();
                                }
                            }
                        }
                    });
        }
    }
}
