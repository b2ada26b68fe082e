/*
 * Runs startup fetches for a first-entry screen through three independent RxJava pipelines, each
 * bound to the view lifecycle with RxUtils.bindToLifecycle. The channel-list and top-news
 * pipelines only write caches (ChannelCache, NewsCacheUtils) on io threads and never touch the
 * view. The attention channel list is delivered to the view on the main thread. The fetch methods
 * read mErrorHandler and mApplication, which onDestroy sets to null, so they should only be called
 * before destruction.
 */
package net.dravator.mainclient.mvp.presenter.sysconfig;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.ChannelCache;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.AppInitUtil;
import net.dravator.mainclient.mvp.contract.sysconfig.FirstEntryContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavIndexEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.SubscribeAccountParam;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;

import scope.PageScope;

@PageScope
public class FirstEntryPresenter extends BasePresenter<FirstEntryContract.Model, FirstEntryContract.View> {
    /**
     * Set once from injection and cleared in onDestroy. mErrorHandler is given to each subscriber,
     * and mApplication is used for cache writes and request parameters.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public FirstEntryPresenter(FirstEntryContract.Model model, FirstEntryContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, and then the references are dropped so this page-scoped
        // presenter no longer holds the Application or the handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Applies a successful response only. The flat channel list becomes an index, which is set as
     * the in-memory index and saved to storage, and the response timestamp is saved as its
     * version. On failure none of these change, so the previous index and version remain.
     */
    private void handleChannelData(BaseResponse<List<NavChildEntity>> response) {
        if (response.isSuccess()) {
            NavIndexEntity index = ChannelCache.buildIndex(response.getData());
            ChannelCache.setCachedIndex(index);
            ChannelCache.saveIndex(mApplication, index);
            ChannelCache.saveVersion(mApplication, response.getTimestamp());
        }
    }

    public void getAllChannels() {
        // Two chained requests: the data of the first response is the argument of
        // mModel.getAllChannels. The result is observed on an io thread, so handleChannelData
        // writes its caches off the main thread.
        mModel.getAllChannelsJson(AppInitUtil.getChannelUrlWithTimestamp())
                .subscribeOn(Schedulers.io())
                .flatMap(res -> mModel.getAllChannels(res.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NavChildEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<NavChildEntity>> response) {
                        handleChannelData(response);
                    }

                    // super.onError is not called, so the base subscriber's error handling is
                    // skipped for this pipeline and no failure reaches the view.
                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        // errors are silently ignored
                    }
                });
    }

    public void getChannelListForAttention() {
        // The request is retried at most once, two seconds after a failure, before any error
        // reaches onError. The result is observed on the main thread because it goes to the view.
        SubscribeAccountParam param = new SubscribeAccountParam(mApplication, 3);
        mModel.getChannelList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<RecommendOrderEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<RecommendOrderEntity>> response) {
                        // A null response, null data or fewer than three items all count as
                        // failure. For example, a list of 2 goes to getChannelListFailed, while a
                        // list of 3 goes to getChannelListSuccess.
                        if (response == null || response.getData() == null || response.getData().size() < 3) {
                            mRootView.getChannelListFailed();
                            return;
                        }
                        // The cast requires the model to return an ArrayList. Any other List
                        // implementation throws ClassCastException here.
                        mRootView.getChannelListSuccess((ArrayList<RecommendOrderEntity>) response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Overrides the base handling without calling super, so after the retry a
                        // failure reaches the view only through getChannelListFailed.
                        mRootView.getChannelListFailed();
                    }
                });
    }

    public void getTopNews() {
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
        // With no cached AppConfig the URL stays null and is still passed to getTopNewsIndex.
        String url = null;
        if (appConfig != null) {
            url = appConfig.getHttpPicFilePath() + "/json/top_news/list.index";
        }
        mModel.getTopNewsIndex(url).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<NewsTopEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<NewsTopEntity>> apply(BaseResponse<String> response) throws Exception {
                        if (response.isSuccess()) {
                            // The version is written before the JSON request runs. If that request
                            // then fails, the stored version is already updated even though the
                            // data comes from the fallback.
                            NewsCacheUtils.putCacheLong("KEY_TOP_NEWS_VERSION", response.getTimestamp());
                        }
                        // Runs whether or not the index response succeeded, with whatever data it
                        // carries.
                        return mModel.getTopNewsJson(response.getData());
                    }

                }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsTopEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsTopEntity>> apply(Throwable throwable) throws Exception {
                        // Any error from the index or JSON step switches the stream to
                        // mModel.getTopNews(), so the subscriber sees the fallback result instead
                        // of the error.
                        return mModel.getTopNews();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsTopEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<NewsTopEntity> baseResult) {
                        // Runs on an io thread. A successful response, not just its data, is
                        // stored under KEY_TOP_NEWS_DATA.
                        if (baseResult.isSuccess()) {
                            NewsCacheUtils.putCacheObject("KEY_TOP_NEWS_DATA", baseResult);
                        }
                    }
                });
    }

}
