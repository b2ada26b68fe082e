/*
 * Fragment-scoped presenter that loads the live classification menu. When the network is up,
 * getLiveNav fetches the menu from the model, shows it in the view and saves successful data under
 * CACHE_KEY. When offline, it reads the same key from the cache and wraps the result for the view.
 * Both paths end with hideLoading, and a failure on either path hands the view null.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxLifecycleUtils;
import net.dravator.mainclient.mvp.contract.main.XianChangPageContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.utils.cache.DataCacheManager;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

@FragmentScope
public class XianChangPagePresenter extends BasePresenter<XianChangPageContract.Model, XianChangPageContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public XianChangPagePresenter(XianChangPageContract.Model model, XianChangPageContract.View rootView
            , RxErrorHandler handler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    private String sign;

    /**
     * The online save and the offline read share this key, so both must use the same one.
     */
    static final String CACHE_KEY = "live_classify_menu";

    @SuppressLint("CheckResult")
    public void getLiveNav(Context ctx) {
        if (NetworkUtils2.isNetworkConnected(ctx)) {
            BaseCommonParam param = new BaseCommonParam(ctx);
            // The first subscribeOn runs the request on io; the later main-thread subscribeOn
            // makes showLoading in doOnSubscribe run on the UI thread. RetryWithDelay(1, 2)
            // retries once after two seconds.
            mModel.getLiveNav(param)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 2))
                    .doOnSubscribe(disposable -> {
                        mRootView.showLoading();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResult<LiveNavEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(@NonNull BaseResult<LiveNavEntity> result) {
                            // The view receives every result, successful or not. Only a success
                            // with non-null data is cached, so a failed response never overwrites
                            // the last good menu.
                            mRootView.handleLiveNav(result);
                            if (result.isSuccState() && result.getData() != null) {
                                DataCacheManager.getInstance().saveObject(result.getData(), CACHE_KEY);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // super.onError passes the error to mErrorHandler before the view is
                            // handed null.
                            super.onError(t);
                            mRootView.handleLiveNav(null);
                        }
                    });
        } else {
            // Offline: show the cached menu instead
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
                // Unlike the news list, there is no page check: whatever is stored under CACHE_KEY
                // is wrapped with state 0 and shown. A cached object of another type throws
                // ClassCastException, which the catch turns into handleLiveNav(null) plus the
                // offline message.
                try {
                    BaseResult<LiveNavEntity> result = new BaseResult<>();
                    LiveNavEntity entity = (LiveNavEntity) DataCacheManager.getInstance().getObject(CACHE_KEY);
                    result.setState(0);
                    result.setData(entity);
                    if (mRootView != null) {
                        mRootView.handleLiveNav(result);
                        mRootView.hideLoading();
                    }
                } catch (Exception e) {
                    if (mRootView != null) {
                        mRootView.handleLiveNav(null);
                        mRootView.showMessage("网络不给力哦");
                        mRootView.hideLoading();
                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
