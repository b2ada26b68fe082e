/*
 * Loads the album's audio list for the download screen one page at a time and hands each page to
 * the view, setting the paging state first. The request runs on the io scheduler with one delayed
 * retry. Loading is shown on subscribe and hidden when the stream ends, and results arrive on the
 * main thread. Server failures and stream errors both end in the view's empty state.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.voice.VoiceDownloadContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

import scope.PageScope;

/**
 * Page-scoped presenter for the album download list. It loads the album's audio page by page.
 */
@PageScope
public class VoiceDownloadPresenter extends BasePresenter<VoiceDownloadContract.Model, VoiceDownloadContract.View> {
    /**
     * mErrorHandler is passed to each ErrorHandleSubscriber; all three references are set to null
     * in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public VoiceDownloadPresenter(VoiceDownloadContract.Model model, VoiceDownloadContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * page and asc go to the model unchanged. Unlike the album detail presenter, this view
     * receives only the records and not the total.
     */
    public void getAudioSpecialPage(long columnId, int page, boolean asc) {
        // RetryWithDelay(1, 2) allows one more attempt after a two-second wait. The later
        // subscribeOn makes showLoading run on the main thread, once per call.
        mModel.getAudioSpecialPage(columnId, page, asc)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<AudioItem>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<AudioItem>> response) {
                        if (response.isSuccess()) {
                            // Null data and empty records both end the list; the view still gets
                            // an empty list, never null.
                            if (response.getData() != null && !response.getData().isEmptyRecords()) {
                                mRootView.noMoreData(response.getData().noMoreData());
                                mRootView.handleAudioList(response.getData().getRecords());
                            } else {
                                mRootView.noMoreData(true);
                                mRootView.handleAudioList(new ArrayList<>());
                            }
                        } else {
                            // On a server failure the list and paging state are left untouched;
                            // only the empty state with the server message is shown.
                            mRootView.showNoData(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Stream errors use the same empty state without a message, after the
                        // handler has reported them.
                        mRootView.showNoData(null);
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
