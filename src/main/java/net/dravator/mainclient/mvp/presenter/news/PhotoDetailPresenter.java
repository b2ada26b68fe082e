/*
 * Sends the requests behind a photo news detail screen: the photo detail, a news detail, a new
 * comment, a column order change and a collection operation on a news item. Each public method
 * fills a request parameter, calls the matching model method and retries after a delay. It then
 * binds the stream to the view's lifecycle and hands the response to a view callback on the main
 * thread. Failures left after the retries go to the injected error handler. Only the news-detail
 * request shows and hides the loading indicator.
 */
package net.dravator.mainclient.mvp.presenter.news;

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
import net.dravator.mainclient.mvp.contract.news.PhotoDetailContract;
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
public class PhotoDetailPresenter extends BasePresenter<PhotoDetailContract.Model, PhotoDetailContract.View> {
    /**
     * Held until onDestroy and passed to each ErrorHandleSubscriber, which reports stream failures
     * through it.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    @Inject
    public PhotoDetailPresenter(PhotoDetailContract.Model model, PhotoDetailContract.View rootView
            ,RxErrorHandler handler
            ,Application application
            ,AppManager appManager){
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * 新闻详情
     * @param newsId
     */
    public void getPhotoDetail(long newsId){
        // The parameter is built from the global application instance rather than the injected
        // one. The whole response, successful or not, is passed to handlePhotoDetail.
        PictureDetailRequestParmater parmater = new PictureDetailRequestParmater(MainApplication.application);
        parmater.setId(newsId);
        // RetryWithDelay(2, 1) retries a failed call up to two times, one second apart, before the
        // error reaches the handler; the same setting is used by every method here except
        // getNewsDetail.
        mModel.getPhotoDetail(parmater)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PictureDetailBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<PictureDetailBean> newsDetail_h5_static_entityBaseResponse) {
                        mRootView.handlePhotoDetail(newsDetail_h5_static_entityBaseResponse);
                    }
                });
    }


    /**
     * 添加评论
     * @param docId
     * @param comment
     */
    public void addComment(String docId, String comment){
        // docType and pcomId are always set to 0 here; only docId and content come from the
        // caller.
        CommentAddRequestParam param = new CommentAddRequestParam(MainApplication.application);
        param.setDocId(docId);
        param.setDocType(0);
        param.setContent(comment);
        param.setPcomId(0L);
        mModel.addComment(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse booleanBaseResponse) {
                        // The response is forwarded without checking isSuccess, so the view
                        // callback has to inspect it.
                        mRootView.handleAddComment(booleanBaseResponse);
                    }
                });
    }


    /**
     * 获取新闻详情
     * @param newsId
     */
    public void getNewsDetail(String newsId){
        // Unlike the other requests, this one retries once after two seconds and drives the
        // loading indicator, which is shown on subscribe and hidden in doFinally after success,
        // error or disposal.
        H5newsDetailParam param = new H5newsDetailParam(mApplication, newsId);
        mModel.getNewsDetail(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsDetail_h5_static_entity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NewsDetail_h5_static_entity> newsDetailBaseResponse) {
                        // Only getData() is handed on; the response's success flag and message are
                        // not checked here.
                        mRootView.handleNewsDetail(newsDetailBaseResponse.getData());
                    }
                });
    }


    /**
     * 新闻订阅取消订阅
     * @param context
     * @param columnId
     * @param orderType
     */
    public void orderChannel(Context context, int orderType,String columnId,int opType){
        // The parameter is built from the caller's context. orderType, columnId and opType pass
        // through unchanged, and the full response goes to handleOrderColumn.
        ColumnOrderReqParamter paramter = new ColumnOrderReqParamter(context);
        paramter.setOrderType(orderType);
        paramter.setColumnId(columnId);
        paramter.setOpType(opType);
        mModel.orderColumns(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> subscribeListBaseResponse) {
                                mRootView.handleOrderColumn(subscribeListBaseResponse);
                    }

                });

    }

    /**
     * 收藏新闻
     * @param newsId
     * @param operateType
     */
    public void storeNews(Context context,String newsId,int operateType){
        // Follows the same pattern as orderChannel: newsId and operateType go unchanged into the
        // collection parameter, and the whole response goes to handleStoreNews.
        CollectionParam paramter = new CollectionParam(context);
        paramter.setNewsid(newsId);
        paramter.setOperateType(operateType);
        mModel.storeNews(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse storeNewsEntityBaseResponse) {
                        mRootView.handleStoreNews(storeNewsEntityBaseResponse);
                    }
                });
    }
    @Override
    public void onDestroy() {
        // Releases the injected handler, manager and application after the base class teardown.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
