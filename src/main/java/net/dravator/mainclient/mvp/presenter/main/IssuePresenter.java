/*
 * Fragment-scoped presenter that loads one page of a column's news list and hands it to the view.
 * getIssueListData builds the request and calls requestNewsList. When there is no network,
 * requestNewsList reads the first page from a local cache. Otherwise it fetches the page from the
 * model, delivers the result on the main thread and saves page one to the cache. The cache key is
 * built from the column id and type, so an offline read finds only what an online load saved for
 * the same pair.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.annotation.SuppressLint;
import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxLifecycleUtils;
import net.dravator.mainclient.mvp.contract.main.IssueContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.utils.cache.DataCacheManager;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

@FragmentScope
public class IssuePresenter extends BasePresenter<IssueContract.Model, IssueContract.View> {
    private static final String CACHE_KEY_PREFIX = "index_news_list";
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public IssuePresenter(IssueContract.Model model, IssueContract.View rootView
            , RxErrorHandler handler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @SuppressLint("CheckResult")
    private void requestNewsList(NewsHomeListReqParameter p) {
        // For column id "12" and type "3" the key is "index_news_list_cid_12_tid3"; the offline
        // read and the online save must build it identically.
        final String cache_key = CACHE_KEY_PREFIX + "_cid_" + p.getColumnId() + "_tid" + p.getColumnType();
        if (!NetworkUtils2.isNetworkConnected(mApplication)) {
            // Offline: show the cached list instead
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
                // This block runs in a main-thread observer, so the cache read and the view calls
                // happen on the UI thread.
                try {
                    // Pages after the first are never cached, so the throw sends them to the catch
                    // and its offline message.
                    if (p.getPageNum() != 1) {
                        throw new IllegalStateException("Only the first page is cached");
                    }
                    BaseResult<NewsMainEntity> result = new BaseResult<>();
                    // A cached object of another type throws ClassCastException and lands in the
                    // catch.
                    NewsMainEntity entity = (NewsMainEntity) DataCacheManager.getInstance().getObject(cache_key);
                    result.setState(0);
                    result.setData(entity);
                    if (mRootView != null) {
                        mRootView.handleHomeNewsList(result.getData());
                        mRootView.hideLoading();
                    }
                } catch (Exception e) {
                    if (mRootView != null) {
                        mRootView.showMessage("网络不给力哦");
                        mRootView.hideLoading();
                    }
                }
            });
            return;
        }
        // The first subscribeOn puts the network call on the io scheduler; the later main-thread
        // subscribeOn affects only the empty doOnSubscribe. RetryWithDelay(2, 1) resubscribes up
        // to twice, one second apart, before an error reaches the subscriber.
        mModel.getHomeNewsList(p)
                .map(BaseResult::from)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResult<NewsMainEntity> result) {
                        if (result != null && result.isSuccState() && result.getData() != null) {
                            // When the server reports no more data, an extra item with the
                            // ANDROID_EX_DEDLINE show type is appended to the list, so the view
                            // receives it as the final row.
                            if (!result.hasMoreDatas()) {
                                NewsEntity entity = new NewsEntity();
                                entity.setShowtype(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
                                result.getData().getData().add(entity);
                            }
                            mRootView.handleHomeNewsList(result.getData());
                            // Only the first page is cached
                            if (p.getPageNum() == 1) {
                                // The save happens after that extra item is appended, so a cached
                                // first page keeps it.
                                DataCacheManager.getInstance().saveObject(result.getData(), cache_key);
                            }
                        } else if (result != null) {
                            mRootView.showMessage(result.getMessage());
                        } else {
                            mRootView.showMessage(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called, so the error reaches only the view through
                        // showMessage(null), not mErrorHandler.
                        mRootView.showMessage(null);
                    }
                });
    }

    /**
     * type becomes the column type and columnid the column id; pageno 1 is the only page that is
     * cached.
     */
    public void getIssueListData(String type, String columnid, int pageno) {
        NewsHomeListReqParameter p = new NewsHomeListReqParameter(MainApplication.getInstance());
        p.setColumnId(columnid);
        p.setColumnType(type);
        p.setPageNum(pageno);
        requestNewsList(p);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
