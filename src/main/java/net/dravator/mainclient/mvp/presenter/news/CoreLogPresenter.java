/*
 * Loads three kinds of data for the view: a page of dates, a page of news, and the list of
 * selectable years. Each request goes on the IO scheduler, is retried up to two times one second
 * apart, and reports to the view on the main thread. Unsuccessful server replies end in a literal
 * message to the view. The year list is served from SettingsCache first when it has entries, then
 * fetched from a JSON file on the configured file host, whose result refreshes the cache.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.staticdata.SettingsCache;
import net.dravator.mainclient.mvp.contract.news.CoreLogContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.learn.CoreNewsListParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;

import scope.SessionScope;

@SessionScope
public class CoreLogPresenter extends BasePresenter<CoreLogContract.Model, CoreLogContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public CoreLogPresenter(CoreLogContract.Model model, CoreLogContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * The year string is stored unchanged through setCoreDate. The second subscribeOn only affects
     * the empty doOnSubscribe; the model call itself still subscribes on IO.
     */
    public void getCoreDateList(String year, int pageNum) {
        CoreNewsListParam coreNewsListParam = new CoreNewsListParam();
        coreNewsListParam.setPageNum(pageNum);//设置页码
        coreNewsListParam.setCoreDate(year);//设置年份
        mModel.getCoreDateList(coreNewsListParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<WeekDayInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<WeekDayInfo>> response) {
                        // A null or unsuccessful response shows the message. A successful one
                        // hands its data to handleCoreDate even when that data is null.
                        if (response != null&&response.isSuccess())
                            mRootView.handleCoreDate(response.getData());
                        else
                            mRootView.showMessage("网络不给力");
                    }
                });
    }

    /**
     * Builds the same parameter type as getCoreDateList, with the string passed through
     * setCoreDate unchanged. doFinally calls hideLoading after success, error or disposal,
     * although this method never calls showLoading.
     */
    public void getCoreNewsList(String year, int pageNum) {
        CoreNewsListParam coreNewsListParam = new CoreNewsListParam();
        coreNewsListParam.setPageNum(pageNum);//设置页码
        coreNewsListParam.setCoreDate(year);//设置日期
        mModel.getCoreNewsList(coreNewsListParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<NewsEntity>> response) {
                        // A null response is dropped silently: neither data nor a message reaches
                        // the view.
                        if(response!=null){
                            // isEmpty is worked out before the success check. Data that is null or
                            // of size 0 gives true, so a successful empty page such as [] reaches
                            // handleNewsList(list, true).
                            boolean isEmpty = response.getData() == null||response.getData().size() == 0;
                            if(response.isSuccess()){
                                mRootView.handleNewsList(response.getData(),isEmpty);
                            }else
                                mRootView.showMessage("网络不给力");
                        }
                    }
                });
    }
    /**
     * 获取年份列表
     */
    public void getYearList() {
        // Cached years are shown at once when the cache holds at least one entry. An empty or
        // missing cache skips this step, and the view waits for the network.
        List< Integer > yearList = SettingsCache.getCoreYearList();
        if(yearList!=  null      &&   yearList.size() > 0)
            mRootView.handleYearList(yearList);
        // The network request runs whatever the cache held, so the view can receive handleYearList
        // twice: cached data first, fresh data second.
        String url = AppCacheUtils.getAppConfig(MainApplication.getInstance()).getHttpPicFilePath() + "/json/core/date/year.json";
        // This chain has no main-thread subscribeOn, which matters little because its
        // doOnSubscribe is empty. Results still arrive on the main thread through observeOn.
        mModel.getYearList(url).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List< Integer >>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse <List< Integer>> response) {
                        if(response!=null){
                            if(response.isSuccess()){
                                // The fresh list is cached before the view sees it, so the next
                                // getYearList call can show it straight away.
                                SettingsCache.saveCoreYearList(response.getData());
                                mRootView.handleYearList(response.getData());
                            }else {
                                mRootView.showMessage("网络不给力");
                            }
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        // The injected references are dropped only after the base class has torn down.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
