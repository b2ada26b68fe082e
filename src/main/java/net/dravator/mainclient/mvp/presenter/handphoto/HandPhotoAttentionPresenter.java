/*
 * Fetches one page of the user's followed hand-photo items and delivers it to the view. The page
 * number becomes a page parameter and goes to the model on an IO thread. The request has retry and
 * a loading indicator, and results come back on the main thread. On success the view is told
 * whether the page had no records, and then receives the records. A failed response or an error
 * turns into a message.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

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
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAttentionContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;

import scope.SessionScope;

/**
 * 我的关注
 */
@SessionScope
public class HandPhotoAttentionPresenter extends BasePresenter<HandPhotoAttentionContract.Model, HandPhotoAttentionContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HandPhotoAttentionPresenter(HandPhotoAttentionContract.Model model, HandPhotoAttentionContract.View rootView,
            RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * pageNum is passed through as-is with no range check. Which page comes first is up to the
     * model and the server.
     */
    public void getMyAttention(int pageNum) {
        BasePageListParam basePageListParam = new BasePageListParam();
        basePageListParam.setPageNum(pageNum);
        mModel.getMyAttention(basePageListParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<BaseListResponse<HandShootListNewsEntiy>> baseListResponseBaseResponse) {
                        if (baseListResponseBaseResponse.isSuccess()) {
                            BaseListResponse<HandShootListNewsEntiy> baseListResponse = baseListResponseBaseResponse.getData();
                            if (baseListResponse !=null){
                                // noMoreData is called before handMyAttention, so the view knows
                                // whether paging has ended before it adds the records. A page with
                                // no records reports true.
                                mRootView.noMoreData(baseListResponse.isEmptyRecords());
                                mRootView.handMyAttention(baseListResponse.getRecords());
                            } else{
                                // When data is null, the view gets a null list and noMoreData is
                                // not called, so the previous end-of-data state stays in place.
                                mRootView.handMyAttention(null);
                            }

                        } else {
                            mRootView.showMessage(baseListResponseBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the generic network message is shown. The throwable does not reach
                        // the RxErrorHandler, since super.onError is not called.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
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
