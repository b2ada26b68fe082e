/*
 * Drives an audio view. It asks the model for a column's audio list, one item's detail, or a
 * change to the column's subscription, and hands each result to the view. Every request uses the
 * same RxJava chain: the call runs on an IO thread and is retried through RetryWithDelay, loading
 * is shown on subscribe and hidden in doFinally, and results arrive on the Android main thread. An
 * ErrorHandleSubscriber passes failures to the injected RxErrorHandler. List items are tagged with
 * the column ID and reported as exposure events before they reach the view.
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
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.voice.AiAudioContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

import scope.SessionScope;

@SessionScope
public class AiAudioPresenter extends BasePresenter<AiAudioContract.Model, AiAudioContract.View> {
    /**
     * Injected collaborators. onDestroy sets all three to null.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public AiAudioPresenter(AiAudioContract.Model model, AiAudioContract.View rootView, RxErrorHandler handler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Tags every item in place with the column ID and the from-AI-audio flag, and returns the same
     * list. A null list becomes a new empty list, so callers can always read size(). Each item
     * also sends one "expose" report keyed by its ID, so a page of 3 items sends 3 reports.
     */
    private List<AudioItem> addSpecialID(List<AudioItem> list, long specialId) {
        if (list == null)
            return new ArrayList<>();

        for (AudioItem item : list) {
            item.setFromAiAudio(true);
            item.setSpecialID(specialId);
            StatisticTracker.getInstance().reportNews("expose", "" + item.getId());
        }
        return list;
    }

    public void attentionColumn(final long columnID, final boolean shouldAdd) {
        // The first subscribeOn(io) is nearest the source, so the request runs on IO. The later
        // subscribeOn(mainThread) governs doOnSubscribe, so showLoading runs on the main thread.
        // doFinally hides loading on completion, error or disposal.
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
                        // The local subscribe cache is written only for a successful
                        // response. shouldAdd maps to 1, otherwise 0.
                        if (response.isSuccess()) {
                            AppCacheUtils.updateSubscribe(columnID + "", shouldAdd ? 1 : 0);
                        }
                        // The view is told the outcome of failed responses too, and the server
                        // message is passed through unchecked.
                        mRootView.handleAttentionResult(shouldAdd, response.isSuccess(), response.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the error handler has seen the exception, the view still gets a
                        // failed result, with a null message.
                        mRootView.handleAttentionResult(shouldAdd, false, null);
                    }
                });
    }

    /**
     * columnID also becomes the special ID on each returned item. page and fetch go to the model
     * unchanged.
     */
    public void getAiAudioList(long columnID, int page, boolean fetch) {
        mModel.getAiAudioList(columnID, page, fetch)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<AudioItem>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<AudioItem>> response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                List<AudioItem> list = addSpecialID(response.getData(), columnID);
                                // Any successful response with data clears the no-more-data flag,
                                // even an empty list. For example, 0 items gives noMoreData(false)
                                // and then handleAudioList(list, 0).
                                mRootView.noMoreData(false);
                                mRootView.handleAudioList(list, list.size());
                            } else {
                                mRootView.noMoreData(true);
                                mRootView.showMessage(response.getMessage());
                            }
                        } else {
                            // A failed response ends the same way as a successful one with null
                            // data: paging is marked finished and the server message is shown as
                            // it is, with no fallback text.
                            mRootView.noMoreData(true);
                            mRootView.showMessage(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the error handler sees the failure here. The view gets no
                        // noMoreData call and no message.
                        super.onError(t);
                    }
                });
    }

    public void getAudioDetail(long audioID) {
        mModel.getAudioDetail(audioID)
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
                            // On success the data is passed on even when it is null.
                            mRootView.handleAudioDetail(response.getData());
                        } else {
                            // A null or empty server message falls back to the
                            // R.string.network_not_geili text.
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
        // The base teardown runs before the injected references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
