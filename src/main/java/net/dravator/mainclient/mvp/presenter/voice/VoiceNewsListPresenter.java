/*
 * Loads the audio channel tabs that belong to one id and hands them to the view as a list, which
 * is never null on the onNext path. The id is wrapped in an IdParam for the model. The request
 * runs on io with one delayed retry, and loading is shown and hidden around it on the main thread.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioChannel;

import scope.PageScope;

/**
 * Page-scoped presenter for the latest-audio screen: loads the channel tabs under one column.
 */
@PageScope
public class VoiceNewsListPresenter extends BasePresenter<VoiceNewsListContract.Model, VoiceNewsListContract.View> {
    /**
     * Injected collaborators; each is set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public VoiceNewsListPresenter(VoiceNewsListContract.Model model, VoiceNewsListContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * channelId becomes the id of the IdParam request object; the response is the channel list
     * returned for it.
     */
    public void getChannelList(long channelId) {
        IdParam idParam = new IdParam();
        idParam.setId(channelId);
        // One extra attempt after two seconds before a failure reaches the subscriber. The second
        // subscribeOn makes showLoading run on the main thread.
        mModel.getChannelList(idParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<AudioChannel>>>(mErrorHandler) {
                    // There is no onError override, so after the retries a stream error is only
                    // reported by the error handler and handleChannels is not called.
                    @Override
                    public void onNext(@NonNull BaseResponse<List<AudioChannel>> response) {
                        // The view expects a non-null list; a failure or null data gives an
                        // empty one.
                        if (response.isSuccess() && response.getData() != null) {
                            mRootView.handleChannels(response.getData());
                        } else {
                            if (!response.isSuccess()) {
                                // A message is shown only when the call failed; a success with
                                // null data quietly yields an empty list.
                                mRootView.showMessage(response.getMessage());
                            }
                            mRootView.handleChannels(new ArrayList<>());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
