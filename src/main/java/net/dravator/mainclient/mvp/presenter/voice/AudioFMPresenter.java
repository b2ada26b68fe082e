/*
 * Loads an audio front page and its later pages for the view. The first load combines two model
 * calls, the audio index and a carousel list, into one BaseResponse<AudioIndex> whose data carries
 * the carousel. Later pages come from a separate paged call, which also sets the view's
 * no-more-data flag. Both chains show loading on subscribe, hide it in doFinally and deliver
 * results on the Android main thread. They send errors first to the injected RxErrorHandler and
 * then show a fallback message on the view.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.video.AudioFMContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AiCarouselItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioIndex;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

import scope.SessionScope;

@SessionScope
public class AudioFMPresenter extends BasePresenter<AudioFMContract.Model, AudioFMContract.View> {
    /**
     * Injected collaborators. onDestroy sets them to null.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public AudioFMPresenter(AudioFMContract.Model model, AudioFMContract.View rootView,
                            RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void getAudioList() {
        // Zips the index and carousel requests into one response. zip emits only when both sources
        // emit, so the carousel source replaces its error with a response of code "0" and the chain
        // goes on. An index error ends the chain and reaches onError. Nothing is retried here.
        Observable.zip(
                mModel.getAudioIndex()
                        // On index failure the error is passed on, so the subscriber's onError
                        // shows an error message to the user.
                        .doOnError(Throwable::printStackTrace),
                mModel.getAiCarousel()
                        .onErrorResumeNext(throwable -> {
                            // The substitute response carries only code "0", and its data is never
                            // set here. Whether the combiner treats it as a success depends on
                            // BaseResponse.isSuccess.
                            throwable.printStackTrace();
                            BaseResponse<List<AiCarouselItem>> baseResponse = new BaseResponse<>();
                            baseResponse.setCode("0");
                            return Observable.just(baseResponse);
                        }),
                (audioIndexBaseResponse, listBaseResponse) -> {
                    // The carousel is merged only when both responses succeed. Otherwise the index
                    // response is returned unchanged. Example: both succeed but the index data is
                    // null, so a new AudioIndex holds the carousel and onNext still finds non-null
                    // data.
                    if (audioIndexBaseResponse.isSuccess() && listBaseResponse.isSuccess()) {
                        List shufflings = (List) listBaseResponse.getData();
                        AudioIndex audioIndex = audioIndexBaseResponse.getData();
                        if (audioIndex == null) {
                            audioIndex = new AudioIndex();
                        }
                        audioIndex.setAiCarousel(shufflings);
                        // Writing the index back matters when it was created here, because the
                        // response held null data before.
                        audioIndexBaseResponse.setData(audioIndex);
                    }
                    return audioIndexBaseResponse;
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AudioIndex>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<AudioIndex> response) {
                        // Any non-null data goes to the view. The message branch is reached only
                        // when data is null.
                        if (response != null && response.getData() != null) {
                            mRootView.getAudioIndex(response.getData());
                        } else if (response != null) {
                            // A non-null response with null data shows the server message as it
                            // is, without the fallback text.
                            mRootView.showMessage(response.getMessage());
                        } else {
                            mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Reached for errors such as an index failure, since carousel errors were
                        // already replaced. The view gets the fallback text after the error
                        // handler has run.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    public void getAudioListMore(int page) {
        // Unlike getAudioList, this request is retried through RetryWithDelay. The first
        // subscribeOn puts the call on IO, and the second puts doOnSubscribe, and so showLoading,
        // on the main thread.
        mModel.getAudioIndexMore(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<AudioItem>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<AudioItem>> response) {
                        // The paging flag is set before the success check and apart from it. Null
                        // data, null records or an empty list mark no more data, so a failed
                        // response that still carries records sets noMoreData(false).
                        if (response.getData() != null && response.getData().getRecords() != null && !response.getData().getRecords().isEmpty()) {
                            mRootView.noMoreData(false);
                        } else {
                            mRootView.noMoreData(true);
                        }
                        if (response.isSuccess()) {
                            // A success with null data or null records passes null to
                            // handleAudioIndexMore, so the view has to accept null. A success with
                            // an empty list gives noMoreData(true) and then handleAudioIndexMore
                            // with that empty list.
                            if (response.getData() != null && response.getData().getRecords() != null)
                                mRootView.handleAudioIndexMore(response.getData().getRecords());
                            else
                                mRootView.handleAudioIndexMore(null);
                        } else {
                            // Failed responses use the server message when it has text, and the
                            // R.string.network_not_geili fallback otherwise.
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
                        // The error handler runs before the view shows its fallback message.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown before clearing the injected references held here.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
