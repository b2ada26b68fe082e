/*
 * Drives a screen of province and local channels: each public method asks the model for one
 * request, runs it on the IO scheduler, delivers the result on the Android main thread and hands
 * it to a matching handler on the view. Non-success responses are filtered out before the view,
 * except in provinceNav, which passes the raw response on, and getMySubscribe, which reports them
 * itself. Stream errors go to the injected RxErrorHandler through ErrorHandleSubscriber, again
 * except in getMySubscribe. The methods share only the model, the view and the error handler, so
 * no call order among them is required.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;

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

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.NavProvinceContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.ProvEntity;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceBean;

public class NavProvincePresenter extends BasePresenter<NavProvinceContract.Model, NavProvinceContract.View> {
    public static final int TPYE_CANCLE = 0;
    public static final int TPYE_ORDER = 1;
    private int otype = TPYE_CANCLE;
    private String columnId = "";
    private int ntype = 1;
    private int model = 0;
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public NavProvincePresenter(NavProvinceContract.Model model, NavProvinceContract.View rootView,
                                RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void provinceNav() {

        // The first subscribeOn puts the model request on the IO scheduler. The second, downstream
        // subscribeOn makes the doOnSubscribe callback, and so showLoading, run on the main
        // thread. RetryWithDelay(1, 2) resubscribes once, two seconds after a first error, before
        // the error reaches the subscriber.
        mModel.provinceNav()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ProvEntity>>>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse<List<ProvEntity>> listBaseResponse) {
                        // The whole response, success flag included, goes to the view, which has
                        // to check it itself.
                        mRootView.handleProvinceNav(listBaseResponse);
                    }
                });

    }

    public void getSubChannelByProvince(String provinceId) {

        mModel.getSubChannelByProvince(provinceId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ProvinceBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<ProvinceBean> pageListBaseResponse) {
                        // Only a successful response with a non-null payload reaches the view; any
                        // other response produces no view call.
                        if (pageListBaseResponse != null && pageListBaseResponse.isSuccess()) {
                            if (pageListBaseResponse.getData() != null) {
                                mRootView.handleProvinceSubNav(pageListBaseResponse.getData());
                            }
                        }
                    }
                });

    }

    public void getSubtree(long columnsId) {

        // Unlike the two methods above, there is no retry and no loading indicator here.
        mModel.getSubtree(columnsId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<List<LocalChannelBean>>, ObservableSource<BaseResponse<List<LocalChannelBean>>>>() {
                    @Override
                    public ObservableSource<BaseResponse<List<LocalChannelBean>>> apply(BaseResponse<List<LocalChannelBean>> baseResponse) throws Exception {
                        // On failure or null data the response passes through unchanged, and
                        // onNext below then drops non-success responses.
                        if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                            List<LocalChannelBean> ChannelBeanList = new ArrayList<>();
                            for (LocalChannelBean channelBean : baseResponse.getData()) {
                                ChannelBeanList.add(channelBean);
                                // Only direct children are appended; anything nested inside a
                                // child stays inside that child.
                                if (channelBean.getSubColumns() != null)
                                    ChannelBeanList.addAll(channelBean.getSubColumns());

                            }
                            // The flattened list replaces the payload in place, so the view
                            // receives one flat list.
                            baseResponse.setData(ChannelBeanList);
                        }
                        return Observable.just(baseResponse);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LocalChannelBean>>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<List<LocalChannelBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleSubtree(baseResponse.getData());
                        }
                    }
                });
    }

    public void getMySubscribe() {
        // There is no retry, so a failure is reported at once.
        mModel.getMySubscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LocalChannelBean>>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<List<LocalChannelBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleMySubscribe(baseResponse.getData());
                        } else {
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                            mRootView.handleMySubscribeError();
                        }
                    }

                    // Overriding onError without calling super keeps errors away from the shared
                    // RxErrorHandler. Network errors and non-success responses therefore end in
                    // the same message and the same view error callback.
                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                        mRootView.handleMySubscribeError();
                    }
                });
    }

    public void getSubProvince() {
        mModel.getSubProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LocalChannelBean>>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<List<LocalChannelBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleSubProv(baseResponse.getData());
                        }
                    }
                });
    }

    public void changeSubscribeStatus(LocalChannelBean data, int type) {
        // The model takes a list of ids, so the single channel id is wrapped in a one-element
        // list; type is passed on unchanged.
        List<Long> ids = new ArrayList<>();
        ids.add(data.getId());
        mModel.changeSubscribeStatus(ids, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        // The response is not forwarded to the view; only stream errors have a
                        // visible effect, through the RxErrorHandler.
                        baseResponse.toString();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The injected references are cleared after the base teardown, so the presenter stops
        // holding the error handler, application and app manager.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
