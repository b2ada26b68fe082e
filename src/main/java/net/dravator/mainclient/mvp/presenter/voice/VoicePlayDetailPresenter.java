/*
 * Drives the audio play detail screen by asking the model for an audio item's detail or to follow
 * or unfollow a column, then handing each outcome to the view. All three request methods build one
 * shared RxJava chain. The model call runs on the io scheduler and failures are retried up to
 * twice with a one-second pause. Loading is shown on the main thread at subscription and hidden in
 * doFinally, and the stream is bound to the view lifecycle through RxUtils. Successful follow
 * changes are also recorded with AppCacheUtils.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.voice.VoicePlayDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;

import scope.SessionScope;

@SessionScope
public class VoicePlayDetailPresenter extends BasePresenter<VoicePlayDetailContract.Model, VoicePlayDetailContract.View> {
    /**
     * Given to each ErrorHandleSubscriber, so every failure passes through the shared error
     * handler before the local onError reacts.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    /**
     * Used only to look up the fallback network error string.
     */
    private Application mApplication;


    @Inject
    public VoicePlayDetailPresenter(VoicePlayDetailContract.Model model, VoicePlayDetailContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * isFollowed is the state sent to the model, written to the cache on success and echoed to the
     * view in every outcome.
     */
    public void attentionColumn(long columnId, int columnType, final boolean isFollowed) {
        mModel.orderColumn(columnId, columnType, isFollowed)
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
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> navChildEntityBaseResponse) {
                        if (navChildEntityBaseResponse.isSuccess()) {
                            // The cache key is the column id as text and the value is 1 for
                            // followed or 0 for unfollowed; for example, column 42 followed
                            // becomes key "42" with value 1.
                            AppCacheUtils.updateSubscribe(columnId + "", isFollowed ? 1 : 0);
                        }
                        // Runs whether or not the server accepted the change, so the view always
                        // receives the outcome together with the server message.
                        mRootView.handleAttentionResult(isFollowed, navChildEntityBaseResponse.isSuccess(), navChildEntityBaseResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // super.onError hands the throwable to the shared handler first, and the
                        // view then receives a failure with no message.
                        mRootView.handleAttentionResult(isFollowed, false, null);
                    }
                });
    }


    public void getAudioDetail(long id) {
        mModel.getAudioDetail(id)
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
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AudioDetailData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<AudioDetailData> response) {
                        if (response.isSuccess()) {
                            mRootView.handleAudioDetail(response.getData());
                        } else {
                            // TextUtils.isEmpty treats both a null and an empty message as
                            // missing, which falls back to the generic network error text.
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                mRootView.showMessage(response.getMessage());
                            } else {
                                mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Issues the same model request as getAudioDetail; only the success callback differs, sending
     * the data to handleAudioSpecialDetail instead.
     */
    public void getAudioSpecialDetail(long id) {
        mModel.getAudioDetail(id)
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
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AudioDetailData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<AudioDetailData> response) {
                        if (response.isSuccess()) {
                            mRootView.handleAudioSpecialDetail(response.getData());
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                mRootView.showMessage(response.getMessage());
                            } else {
                                mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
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
