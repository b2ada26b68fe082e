/*
 * Loads pages of a global quick-report news list for the view. getNewsList copies the column and
 * date fields of the given report info into a list request and calls the model. It hands the items
 * and an end-of-list flag to the view on the main thread, passes errors to the shared
 * RxErrorHandler and hides the loading indicator when the stream ends. onDestroy drops the
 * injected handler, application and app manager.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.GlobalQuickReportContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.GlobalQuickReportInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;

import scope.SessionScope;

@SessionScope
public class GlobalQuickReportPresenter extends BasePresenter<GlobalQuickReportContract.Model, GlobalQuickReportContract.View> {

    private RxErrorHandler mErrorHandler;

    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public GlobalQuickReportPresenter(GlobalQuickReportContract.Model model, GlobalQuickReportContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 获取新闻列表
     */
    public void getNewsList(GlobalQuickReportInfo reportInfo,int pageNum) {
        // The request is built from the application instance and then given the report's column
        // id, column type, news date and news timestamp. needMore is always 0, and pageNum selects
        // the page.
        NewsHomeListReqParameter newsListReqParameter = new NewsHomeListReqParameter(MainApplication.getInstance());
        newsListReqParameter.setColumnId(reportInfo.getColumnId());
        newsListReqParameter.setColumnType(reportInfo.getColumnType());
        newsListReqParameter.setNewsDate(reportInfo.getNewsDate());
        newsListReqParameter.setNewsTimestamp(reportInfo.getNewsTimestamp());
        newsListReqParameter.setNeedMore(0);
        newsListReqParameter.setPageNum(pageNum);
        mModel.getNewsList(newsListReqParameter).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作回调到ui
                .doFinally(() -> mRootView.hideLoading()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<NewsMainEntity> response) {
                // getData is read before any check, so the response itself must be non-null here.
                NewsMainEntity data = response.getData();
                // A failed response or null data updates nothing and shows no message, so only
                // hideLoading in doFinally runs.
                if (response.isSuccess() && data != null) {
                    // The end-of-list flag comes from the entity's own noMoreData, not from a size
                    // check on the items.
                    boolean noMoreData = data.noMoreData();

                    mRootView.handleNewsList(data.getData(),noMoreData);
                }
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
