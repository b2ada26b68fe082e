/*
 * Loads one special zone for its collection screen: a paged list of the zone's news items, and the
 * zone's detail. Each request runs on the io scheduler, delivers on the main thread and is bound
 * to the view lifecycle. When it ends, the loading state is hidden. Results go to the view's
 * handleNewsList and handleShortPlayDetail callbacks, and request failures go to the shared error
 * handler.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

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

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaCollectionContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.PageParam;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;

import scope.SessionScope;

@SessionScope
public class SpecialAreaCollectionPresenter extends BasePresenter<SpecialAreaCollectionContract.Model, SpecialAreaCollectionContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SpecialAreaCollectionPresenter(SpecialAreaCollectionContract.Model model, SpecialAreaCollectionContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 分页获取专区新闻列表
     */
    public void getNewsList(String sId, int pageNum) {
        // The zone id is sent as a string together with the page number the caller asks for.
        PageParam mNewsListParam = new PageParam();
        mNewsListParam.setId(sId);
        mNewsListParam.setPageNum(pageNum);
        // Retries up to twice with a one-second delay before the failure reaches mErrorHandler.
        mModel.getNewsList(mNewsListParam)
                .subscribeOn(Schedulers.io())//后台线程处理，线程调度器
                .retryWhen(new RetryWithDelay(2, 1))//出现错误logic
                .doOnSubscribe(disposable -> {
                    //在观察者订阅之前被调用。对应 RXJS 的 tap(() => {})
                })
                .subscribeOn(AndroidSchedulers.mainThread())//在主线程中执行订阅 Subscriber
                .observeOn(AndroidSchedulers.mainThread())//在主线程中观察 Subscriber
                .doFinally(() -> {
                    //在响应 onCompleted 或者 onError 事件时被调用.无论发射终结事件成功还是出现错误，
                    //doFinally() 都会在序列结束后立即调用一次，而无论订阅是否取消。
                    //在订阅结束时被调用
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<BaseListResponse<NewsEntity>> newsResultEntityBaseResponse) {
                        // A null emission is ignored, so neither the list callback nor the message
                        // is sent.
                        if (newsResultEntityBaseResponse != null) {
                            // isEmpty is true when the data, its records or the record list is
                            // missing or empty. The view receives it as its signal that no more
                            // pages exist.
                            boolean isEmpty = false;
                            if (newsResultEntityBaseResponse.getData() == null || newsResultEntityBaseResponse.getData()
                                    .getRecords() == null || newsResultEntityBaseResponse.getData()
                                    .getRecords()
                                    .size() == 0) {
                                isEmpty = true;
                            }
                            if (newsResultEntityBaseResponse.isSuccess()) {
                                // The list handed to the view is never null: it is an empty list
                                // unless the response carries records.
                                List<NewsEntity> records = new ArrayList<>();
                                if (newsResultEntityBaseResponse.getData() == null || newsResultEntityBaseResponse.getData()
                                        .getRecords() == null || newsResultEntityBaseResponse.getData()
                                        .getRecords()
                                        .size() <= 0) {
                                } else {
                                    // The response's own records list is passed on, not a copy.
                                    records = newsResultEntityBaseResponse.getData()
                                            .getRecords();
                                }
                                mRootView.handleNewsList(records, isEmpty);
                            }else {
                                // A non-success status only shows a fixed network message;
                                // handleNewsList is not called for that page.
                                mRootView.showMessage("网络不给力");
                            }
                        }
                    }
                });
    }

    //获取短剧专区详情
    public void getShortPlayDetail(long sId) {
        // Fetches the zone detail once with no retry. Only a successful response with data reaches
        // handleShortPlayDetail; otherwise only the loading state is hidden.
        mModel.getShortPlayDetail(new ShortPlayPram(sId))
                .subscribeOn(Schedulers.io())//后台线程处理，线程调度器
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    //在订阅结束时被调用
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))//绑定生命周期
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SpecialZoneDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SpecialZoneDetailEntity> response) {
                        // 检查专区详情请求是否成功
                        if (response.isSuccess() && response.getData() != null) {
                            SpecialZoneDetailEntity newShortPlayEntity = response.getData();
                            mRootView.handleShortPlayDetail(newShortPlayEntity);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first; then the references held only by this class are
        // cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
