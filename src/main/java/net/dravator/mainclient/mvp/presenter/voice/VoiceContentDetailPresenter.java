/*
 * Drives the audio album detail screen. It loads the album header by id, loads the album's audio
 * list one page at a time, and adds or removes the album's column from the user's subscriptions.
 * Each method sends one model request down the same pipeline: network work on the io scheduler
 * with retries, loading shown on subscribe and hidden in doFinally on the main thread, and results
 * handed to the view. A successful subscription change is also written to AppCacheUtils.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.voice.VoiceContentDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

import scope.SessionScope;

/**
 * Session-scoped presenter for the audio album (special) detail screen: album header, the
 * album's audio list page by page, and subscribing to the album's column.
 */
@SessionScope
public class VoiceContentDetailPresenter extends BasePresenter<VoiceContentDetailContract.Model, VoiceContentDetailContract.View> {
    /**
     * Injected collaborators, all cleared in onDestroy; mErrorHandler feeds every
     * ErrorHandleSubscriber and mApplication resolves the fallback error text.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public VoiceContentDetailPresenter(VoiceContentDetailContract.Model model, VoiceContentDetailContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * page and asc go to the model unchanged. The view gets noMoreData before handleAudioList, so
     * it already knows whether another page exists when the records arrive.
     */
    public void getAudioSpecialPage(long columnId, int page, boolean asc) {
        // Work runs on io, and RetryWithDelay(2, 1) resubscribes up to two more times, one second
        // apart, before an error reaches onError. The second subscribeOn sits below doOnSubscribe,
        // so showLoading runs on the main thread. Because doOnSubscribe is below retryWhen, it
        // fires once per call, not once per retry.
        mModel.getAudioSpecialPage(columnId, page, asc)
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
                        if (response.isSuccess()) {
                            // Null data or empty records end paging; the view still gets a
                            // non-null list, with the total the server reports.
                            BaseListResponse<AudioItem> data = response.getData();
                            if (data != null && !data.isEmptyRecords()) {
                                mRootView.noMoreData(data.noMoreData());
                                // The long total is cast to int for the view; a page of 20 records
                                // out of 57 still reports 57.
                                mRootView.handleAudioList(data.getRecords(), (int) data.getTotal());
                            } else {
                                mRootView.noMoreData(true);
                                mRootView.handleAudioList(new ArrayList<>(), data == null ? 0 : (int) data.getTotal());
                            }
                        } else {
                            // A server-side failure shows the empty state with the server's
                            // message; neither noMoreData nor handleAudioList is called.
                            mRootView.showNoData(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the handler has reported the error, the view shows its empty state
                        // with no message.
                        mRootView.showNoData(null);
                    }
                });
    }

    /**
     * Loads the album header for catId. Only a successful response reaches handleAudioDetail, and
     * its data is passed as it is, with no null check.
     */
    public void getAudioDetail(long catId) {
        mModel.getAudioDetail(catId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AudioDetailData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<AudioDetailData> response) {
                        if (response.isSuccess()) {
                            mRootView.handleAudioDetail(response.getData());
                        } else {
                            // Use the generic network message when the server sends none.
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
                        // Stream errors, after the retries, always show the generic network text,
                        // while server failures prefer the server's own message.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Adds the column when shouldAdd is true and removes it otherwise. The view learns the outcome
     * through handleAttentionResult, either from onNext with the server's result and message or
     * from onError as a failure with no message.
     */
    public void attentionColumn(final long columnID, final boolean shouldAdd) {
        mModel.orderColumn(columnID, shouldAdd)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> response) {
                        if (response.isSuccess()) {
                            // The cache is updated only on success, keyed by the id as a decimal
                            // string: column 42 with shouldAdd true stores "42" as 1, and with
                            // false stores 0.
                            AppCacheUtils.updateSubscribe(columnID + "", shouldAdd ? 1 : 0);
                        }
                        mRootView.handleAttentionResult(shouldAdd, response.isSuccess(), response.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.handleAttentionResult(shouldAdd, false, null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the base teardown runs first; a later callback that
        // reads mErrorHandler or mApplication would see null.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
