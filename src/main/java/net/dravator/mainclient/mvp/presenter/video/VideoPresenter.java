/*
 * Loads one page of videos from the model and passes the list to the view on the main thread.
 * RetryWithDelay retries the request before any failure reaches the injected RxErrorHandler. The
 * loading indicator is hidden in doFinally, which runs on completion, error and disposal alike.
 * onDestroy clears the handler, application and app manager after base cleanup.
 */
package net.dravator.mainclient.mvp.presenter.video;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.video.VideoContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.video.VideoListEntity;

import scope.SessionScope;

@SessionScope
public class VideoPresenter extends BasePresenter<VideoContract.Model, VideoContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public VideoPresenter(VideoContract.Model model, VideoContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * page is passed to the model unchanged. A successful response always reaches showVideoList
     * with a non-null list, either the server's list or a new empty ArrayList when the entity or
     * its list is null. An unsuccessful response shows the server message instead.
     */
    public void getVideoList(int page){
        Observable<BaseResponse<VideoListEntity>> observable = mModel.getVideoList(page);
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<VideoListEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<VideoListEntity> response) {
                        if (response.isSuccess()) {
                            VideoListEntity videoListEntity = response.getData();
                            mRootView.showVideoList(videoListEntity == null || videoListEntity.getVideolist() == null
                                    ? new ArrayList<>() : videoListEntity.getVideolist());
                        }else{
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the injected references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
