/*
 * Loads the video column data for the view. queryVideoColumn asks the model once and retries once
 * on failure, showing loading while the request runs. It then passes the column entity to the
 * view, or shows a message when there is none. The error handler and application are held until
 * onDestroy clears them.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.VideoControllerContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.VideoColumnEntity;

import scope.SessionScope;

/**
 * 视频控制presenter
 */

@SessionScope
public class VideoControllerPresenter extends BasePresenter<VideoControllerContract.Model, VideoControllerContract.View> {
    private RxErrorHandler mErrorHandler;
    /**
     * Supplies the fallback message text in queryVideoColumn.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public VideoControllerPresenter(VideoControllerContract.Model model, VideoControllerContract.View rootView,RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the fields are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void queryVideoColumn() {
        // The request runs on io and RetryWithDelay(1, 2) retries it once after two seconds. The
        // second subscribeOn puts showLoading on the main thread. doFinally hides loading on
        // success, error or disposal.
        mModel.queryVideoColumn()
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
                .subscribe(new ErrorHandleSubscriber<BaseResponse<VideoColumnEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<VideoColumnEntity> videoColumnEntityBaseResponse) {
                        // Only a successful response with non-null data reaches handleVideoColumn.
                        // Both other cases show the server message, or network_not_geili when that
                        // message is null or empty.
                        if (videoColumnEntityBaseResponse.isSuccess()){
                            if (videoColumnEntityBaseResponse.getData() != null){
                                mRootView.handleVideoColumn(videoColumnEntityBaseResponse.getData());
                            }else {
                                mRootView.showMessage(TextUtils.isEmpty(videoColumnEntityBaseResponse.getMessage()) ? mApplication.getString(R.string.network_not_geili) : videoColumnEntityBaseResponse.getMessage());
                            }
                        }else {
                            mRootView.showMessage(TextUtils.isEmpty(videoColumnEntityBaseResponse.getMessage()) ? mApplication.getString(R.string.network_not_geili) : videoColumnEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only delegates to super, so errors go to RxErrorHandler and the view
                        // gets no direct callback.
                        super.onError(t);
                    }
                });
    }
}
