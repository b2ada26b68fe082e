/*
 * Fetches one page of the user's reports and shows its records along with a flag telling the view
 * whether more pages follow. The request runs on io with one retry, is bound to the view lifecycle
 * and hides loading when it ends. Failures show a fixed network string instead of going to the
 * error handler.
 */
package net.dravator.mainclient.mvp.presenter.user;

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

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.MyReportContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;

import scope.PageScope;

@PageScope
public class MyReportPresenter extends BasePresenter<MyReportContract.Model, MyReportContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MyReportPresenter(MyReportContract.Model model, MyReportContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The page number is sent unchanged in a BasePageListParam. A successful response with null
     * data shows an empty list and reports no further pages.
     */
    public void requestMyReportList(int pageNum) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageNum);
        mModel.requestMyReportList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<LiveItemEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<LiveItemEntity>> response) {
                        if (response.isSuccess()){
                            BaseListResponse<LiveItemEntity> listResponse = response.getData();
                            if (listResponse == null){
                                mRootView.showMyReportList(new ArrayList<>(), false);
                            }else {
                                // The more-pages flag is the negation of noMoreData(): when the
                                // list says there is no more data, the view is told not to load
                                // another page.
                                mRootView.showMyReportList(listResponse.getRecords(),!listResponse.noMoreData());
                            }
                        }else {
                            // A response that is not a success leaves the list untouched and only
                            // shows the server's message.
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    // Overriding onError without super keeps the RxErrorHandler out. Every
                    // failure, whatever its cause, shows the network string from resources, and
                    // doFinally still hides loading.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }



}
