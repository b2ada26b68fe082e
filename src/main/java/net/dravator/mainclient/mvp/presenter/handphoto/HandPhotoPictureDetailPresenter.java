/*
 * Loads picture and news details, and sends channel ordering, comment and collection actions, by
 * turning each view request into one network call through the model and handing the answer back to
 * the view. Every public method builds a request parameter object and calls one model method. The
 * resulting stream runs on an IO thread with retries and delivers its result on the main thread to
 * a matching handle callback on the view. Stream errors go to the injected RxErrorHandler through
 * ErrorHandleSubscriber. The injected handler, application and app manager are released in
 * onDestroy, so requests must be issued before then.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoPictureDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.picture.PictureDetailBean;
import net.dravator.mainclient.mvp.model.entity.picture.paramter.PictureDetailRequestParmater;

import scope.SessionScope;

@SessionScope
public class HandPhotoPictureDetailPresenter extends BasePresenter<HandPhotoPictureDetailContract.Model, HandPhotoPictureDetailContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HandPhotoPictureDetailPresenter(HandPhotoPictureDetailContract.Model model, HandPhotoPictureDetailContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mAppManager = mAppManager;
    }

    /**
     * Drops the injected references after the base cleanup. Any request method called afterwards
     * would pass a null error handler to its subscriber, and getNewsDetail would pass a null
     * application to its parameter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The request parameter is built from the static MainApplication.application rather than the
     * passed context. The whole response, including its status, is handed to handlePhotoDetail.
     */
    public void getPhotoDetail(Context context, long pictureId) {
        PictureDetailRequestParmater parmater = new PictureDetailRequestParmater(MainApplication.application);
        parmater.setId(pictureId);

        // The network call runs on an IO thread because the first subscribeOn governs the source.
        // It is retried up to twice, one second apart, and observed on the main thread so the view
        // callback can touch the UI. The empty doOnSubscribe and doFinally hooks add no behaviour
        // here.
        mModel.getPhotoDetail(parmater).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PictureDetailBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<PictureDetailBean> baseResponse) {

                        mRootView.handlePhotoDetail(baseResponse);

                    }
                });
    }

    /**
     * Sends the order type, channel id and operation type as one column order request. The view
     * receives the full response wrapper holding a NavChildEntity.
     */
    public void orderChannel(Context context, int orderType, String channelId, int action) {

        ColumnOrderReqParamter paramter = new ColumnOrderReqParamter(context);
        paramter.setOrderType(orderType);
        paramter.setColumnId(channelId);
        paramter.setOpType(action);


        mModel.orderColumns(paramter).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> baseResponse) {

                        mRootView.handleOrderColumn(baseResponse);

                    }
                });
    }


    /**
     * Always posts with doc type 0 and a pcomId of 0, so only those values are ever sent from
     * here. The raw response goes to handleAddComment without any status check.
     */
    public void addComment(String newsId, String comment) {
        CommentAddRequestParam param = new CommentAddRequestParam(MainApplication.application);
        param.setDocId(newsId);
        param.setDocType(0);
        param.setContent(comment);
        param.setPcomId(0L);

        mModel.addComment(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {

                        mRootView.handleAddComment(baseResponse);

                    }
                });

    }


    /**
     * The only request here that drives the loading indicator, and the only one that retries just
     * once, after a two second delay.
     */
    public void getNewsDetail(String newsId) {
        H5newsDetailParam param = new H5newsDetailParam(mApplication, newsId);
        mModel.getNewsDetail(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    // The second subscribeOn moves subscription to the main thread, so this hook
                    // runs there and can show loading before the IO work starts. doFinally then
                    // hides it after success, error or disposal.
                    mRootView.showLoading();

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsDetail_h5_static_entity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NewsDetail_h5_static_entity> newsDetailEntityBaseResponse) {
                        // Only the payload from getData reaches the view, not the wrapper with its
                        // status.
                        mRootView.handleNewsDetail(newsDetailEntityBaseResponse.getData());

                    }
                });
    }

    /**
     * Sends the news id with the operation type, and the view decides what the response means.
     */
    public void storeNews(Context context, String newsId, int operateType) {

        CollectionParam param = new CollectionParam(context);
        param.setNewsid(newsId);
        param.setOperateType(operateType);

        mModel.storeNews(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {

                        mRootView.handleStoreNews(baseResponse);

                    }
                });

    }


}
