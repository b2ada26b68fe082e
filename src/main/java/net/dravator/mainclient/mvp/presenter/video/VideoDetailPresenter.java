/*
 * Loads a video's detail and a list of recommended videos from the model and hands both to the
 * view on the main thread. Each request runs on the io scheduler and is retried by RetryWithDelay.
 * Neither subscriber overrides onError, so a failure left after the retries is handled through the
 * injected RxErrorHandler. getVideoRecList converts each news entry into a VideoItemEntity before
 * the view sees it. onDestroy drops the handler, application and app manager references after base
 * cleanup.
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
import net.dravator.mainclient.mvp.contract.video.VideoDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoItemEntity;

import scope.PageScope;

@PageScope
public class VideoDetailPresenter extends BasePresenter<VideoDetailContract.Model, VideoDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public VideoDetailPresenter(VideoDetailContract.Model model, VideoDetailContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Fetches the detail for an id. A successful response goes to showVideoDetailOperate with its
     * data as returned, null included, and an unsuccessful one shows the server message.
     */
    public void getVideoDetail(long id){
        Observable<BaseResponse<VideoDetailEntity>> observable = mModel.getVideoDetail(id);
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<VideoDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<VideoDetailEntity> response) {
                        if (response.isSuccess()) {
                            mRootView.showVideoDetailOperate(response.getData());
                        }else{
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches recommended videos. An unsuccessful response, or one without data, leaves the view
     * untouched and shows no message, unlike getVideoDetail.
     */
    public void getVideoRecList(){
        Observable<BaseResponse<NewsMainEntity>> observable = mModel.getRecVideo();
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<NewsMainEntity> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // Whenever the outer data is present the view receives a list, which
                            // is empty when the inner list is null or empty. Null entries are
                            // skipped.
                            ArrayList<VideoItemEntity> list = new ArrayList<>();
                            if(response.getData().getData() != null && response.getData().getData().size() > 0){
                                for (NewsEntity newsEntity : response.getData().getData()) {
                                    if(newsEntity != null){
                                        VideoItemEntity videoItemEntity = new VideoItemEntity();
                                        // A null id becomes 0, and any other id must be a decimal
                                        // string within int range, or Integer.valueOf throws
                                        // inside onNext. Example: id "42" with images a.jpg and
                                        // b.jpg gives newsid 42 and imageurl a.jpg, while an entry
                                        // with no images gets an empty url.
                                        videoItemEntity.setNewsid(Integer.valueOf(newsEntity.getId() == null ? "0" : newsEntity.getId()));
                                        videoItemEntity.setImageurl(newsEntity.getImglist() != null && newsEntity.getImglist().size() > 0 ? newsEntity.getImglist().get(0) : "");
                                        videoItemEntity.setTopic(newsEntity.getTopic());
                                        videoItemEntity.setMedialength(newsEntity.getMedialength());
                                        list.add(videoItemEntity);
                                    }
                                }
                            }
                            mRootView.showVideoRecOperate(list);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, and then the presenter clears the injected references so it
        // holds none of them after destruction.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
