/*
 * Loads one page of a channel's audio list at a time and always ends in handleList, so the view's
 * list callback covers success, empty pages, server failures and stream errors alike. The channel
 * id arrives as a string and is parsed to a long before the model call. Paging state reaches the
 * view through noMoreData before each list, and it is marked finished whenever no records come
 * back.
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
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListSubContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

import scope.SessionScope;

/**
 * Session-scoped presenter for one audio channel's list. Each getList call loads one page.
 */
@SessionScope
public class VoiceNewsListSubPresenter extends BasePresenter<VoiceNewsListSubContract.Model, VoiceNewsListSubContract.View> {
    /**
     * Injected collaborators; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public VoiceNewsListSubPresenter(VoiceNewsListSubContract.Model model, VoiceNewsListSubContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * channelId is the channel's id as the channel list gives it (a decimal string).
     */
    public void getList(String channelId, int page) {
        // Any parse failure, including a null or non-numeric id, falls back to 0, which is still
        // sent to the model; "1024" gives 1024 and "abc" gives 0.
        long id;
        try {
            id = Long.parseLong(channelId);
        } catch (NumberFormatException e) {
            id = 0L;
        }
        // page is passed through unchanged. The request retries once after two seconds, and
        // showLoading runs on the main thread because of the second subscribeOn.
        mModel.getRecommendList(id, page)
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
                        // The view has no empty-state callback of its own: a failure or an empty
                        // page both reach it as an empty list.
                        if (response.isSuccess() && response.getData() != null && !response.getData().isEmptyRecords()) {
                            // The server's paging flag is set before handleList, so the view
                            // already knows whether more pages follow when the records arrive.
                            mRootView.noMoreData(response.getData().noMoreData());
                            mRootView.handleList(response.getData().getRecords());
                        } else {
                            mRootView.noMoreData(true);
                            if (!response.isSuccess()) {
                                // Only a server-side failure shows a message; a successful empty
                                // page is silent.
                                mRootView.showMessage(response.getMessage());
                            }
                            mRootView.handleList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the handler has reported the error, paging is marked finished and
                        // an empty list is delivered, with no message of its own.
                        mRootView.noMoreData(true);
                        mRootView.handleList(new ArrayList<>());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then the references are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
