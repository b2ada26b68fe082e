/*
 * Drives the live-appointment screen. appointAdd() sends a booking request for one scene, and on
 * success it toggles that scene in UserStateManager's local booked set before reporting the new
 * status to the view. appointList() loads the booked scene lists, with a loading indicator shown
 * around the call. Both methods run the model call on the io scheduler, retry, deliver results on
 * the main thread and route them through an ErrorHandleSubscriber built on mErrorHandler.
 * onDestroy() clears the held references, so neither method should run after it.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.mvp.contract.live.LiveAppointContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;

import scope.PageScope;

@PageScope
public class LiveAppointPresenter extends BasePresenter<LiveAppointContract.Model, LiveAppointContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LiveAppointPresenter(LiveAppointContract.Model model, LiveAppointContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    public void appointAdd(final int sceneId, final String sceneName, String sceneStartDate) {


        AppointBookReqParamter appointBookReqParamter = new AppointBookReqParamter(mApplication);
        appointBookReqParamter.setSceneId(sceneId);
        appointBookReqParamter.setSceneName(sceneName);
        appointBookReqParamter.setSceneStartDate(sceneStartDate);
        // RetryWithDelay(2, 1) resubscribes up to two more times, one second apart, before an
        // error reaches the subscriber. The later subscribeOn(mainThread) only decides where the
        // doOnSubscribe step runs; the io subscribeOn, nearer the source, still runs the request.
        mModel.appointAdd(appointBookReqParamter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

            @Override
            public void onNext(@NonNull BaseResponse response) {
                if (response.isSuccess()) {
                    // toggles the local booking: 1 when newly booked, 0 when cancelled
                    int status = !UserStateManager.getInstance().isOrderLive(sceneId + "") ? 1 : 0;
                    // The status is read from the local booked set before that set changes. If
                    // scene 12 is absent, status is 1 and "12" is added; a second successful call
                    // for 12 then gives 0 and removes it.
                    if (status == 1) {
                        UserStateManager.getInstance().addOrderLive(sceneId + "");
                    } else {
                        UserStateManager.getInstance().removeOrderLive(sceneId + "");
                    }

                    mRootView.operateResultSuccess(status, sceneId);
                } else {
                    // On a non-success response the local booked set is left unchanged and only
                    // the server message is shown.
                    HToast.show(response.getMessage());
                }
            }
        });
    }


    public void appointList() {
        // Uses the same threading and retry chain as appointAdd. Here doOnSubscribe shows the
        // loading indicator on the main thread, and doFinally hides it after success, error or
        // disposal.
        mModel.getAppointList()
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
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveNavEntity>>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse<LiveNavEntity> response) {
                        if (response.isSuccess()) {
                            mRootView.showAppointList(response.getData().getScenelist(), response.getData().getScenecloudlist());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError replaces the error handler's default handling, so
                        // every failure, network-related or not, shows the same string resource.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The fields are cleared only after the base class teardown; any call made afterwards
        // would see them as null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
