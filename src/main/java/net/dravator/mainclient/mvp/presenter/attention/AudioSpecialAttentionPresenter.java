/*
 * Loads audio items for a given type and hands them to the view. getAudioAttention runs the
 * request on the io scheduler with retry, shows the loading indicator on subscribe, hides it in
 * doFinally, and delivers results on the main thread: a successful response goes to
 * handleAttentionAudio and a failed one shows its server message. onDestroy clears the injected
 * references after the base teardown.
 */
package net.dravator.mainclient.mvp.presenter.attention;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.attention.AudioSpecialAttentionContract;
import net.dravator.mainclient.mvp.model.entity.attention.AttentionAudioEntity;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

import scope.SessionScope;

@SessionScope
public class AudioSpecialAttentionPresenter extends BasePresenter<AudioSpecialAttentionContract.Model, AudioSpecialAttentionContract.View> {
    private AppManager mAppManager;
    private Application mApplication;
    private RxErrorHandler mErrorHandler;

    @Inject
    public AudioSpecialAttentionPresenter(AudioSpecialAttentionContract.Model model, AudioSpecialAttentionContract.View rootView
            , RxErrorHandler handler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * type goes straight to the model. Because the second subscribeOn follows doOnSubscribe,
     * showLoading runs on the main thread; doFinally calls hideLoading after success, error or
     * disposal, so the indicator is cleared on every outcome.
     */
    public void getAudioAttention(int type) {
        mModel.getAudioAttention(type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<AttentionAudioEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<AttentionAudioEntity>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            mRootView.handleAttentionAudio(listBaseResponse.getData());
                        } else {
                            mRootView.showMessage(listBaseResponse.getMessage());
                        }
                    }

                    // Overriding onError without calling super means the error is not passed to
                    // mErrorHandler; the view gets only the generic network-failure string.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(MainApplication.application
                                .getString(R.string.network_not_geili));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
