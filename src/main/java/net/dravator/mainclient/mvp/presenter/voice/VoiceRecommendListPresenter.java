/*
 * Loads the audio items recommended for a given audio and album and passes them to the view, along
 * with whether more data exists. getList runs the request on the io scheduler and retries it once
 * after two seconds. Loading is shown on the main thread at subscription and hidden in doFinally,
 * and the stream follows the view lifecycle through RxUtils.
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
import net.dravator.mainclient.mvp.contract.voice.VoiceRecommendListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

import scope.PageScope;

@PageScope
public class VoiceRecommendListPresenter extends BasePresenter<VoiceRecommendListContract.Model, VoiceRecommendListContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public VoiceRecommendListPresenter(VoiceRecommendListContract.Model model, VoiceRecommendListContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    public void getList(long audioId, int albumId) {
        mModel.getRecommendList(audioId, albumId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<AudioItem>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<AudioItem>> response) {
                        if (response.isSuccess()) {
                            // data is checked for null before isEmptyRecords is called on it, so a
                            // success without a body counts as an empty list.
                            if (response.getData() != null && !response.getData().isEmptyRecords()) {
                                mRootView.noMoreData(false);
                                List<AudioItem> list = response.getData().getRecords();
                                mRootView.handleList(list);
                            } else {
                                mRootView.noMoreData(true);
                                mRootView.handleList(new ArrayList<>());
                            }
                        } else {
                            mRootView.showNoData(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the shared handler sees the error, the view gets the no-data state
                        // with a null message, the same call a server failure makes but without
                        // text.
                        super.onError(t);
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
