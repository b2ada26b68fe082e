/*
 * Loads pages of four news feeds for one list screen and passes each page to the injected view: a
 * typed feed, a hot feed, a feed filtered by province and an energy feed. Each public method
 * builds a request parameter object, calls the matching model method and runs the same reactive
 * chain. That chain fetches on an IO thread with retries, shows loading on subscribe, delivers on
 * the main thread and hides loading when the stream ends. A successful response first tells the
 * view whether the page was empty, then passes the records. A failed response or a network error
 * becomes a message on the view.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoInnerNewsContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoHotParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootListNewsParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootLocalNewsParam;

import scope.SessionScope;

/**
 * 拍一拍的内新闻列表
 */
@SessionScope
public class HandPhotoInnerNewsPresenter extends BasePresenter<HandPhotoInnerNewsContract.Model, HandPhotoInnerNewsContract.View> {
    /**
     * Handed to each ErrorHandleSubscriber below; cleared in onDestroy together with the other two
     * injected fields.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Built by the dependency injector. Model and view go to the base class, and the methods below
     * reach them as mModel and mRootView.
     */
    @Inject
    public HandPhotoInnerNewsPresenter(HandPhotoInnerNewsContract.Model model, HandPhotoInnerNewsContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mAppManager = mAppManager;
    }

    /**
     * Runs the base teardown before dropping this class's own references to the handler, app
     * manager and application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * Requests one page of the typed feed. pageNum and type always go into the request, and
     * keywords only when given. Results arrive later through the view's noMoreData and
     * handHomeListNews callbacks, not as a return value.
     */
    public void getHomeNewsList(int pageNum, String type, String keywors) {
        HandShootListNewsParam requestParams = new HandShootListNewsParam();
        requestParams.setPageNum(pageNum);
        requestParams.setType(type);
        // Null and empty keywords are treated alike. For "" the keywords field stays unset, while
        // for "flood" it is set, so the request carries a keyword filter only when there is text.
        if (keywors != null && keywors.length() > 0) {
            requestParams.setKeywords(keywors);
        }
        // subscribeOn(io) is nearest the source, so the request runs on an IO thread. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe step, so showLoading runs on the UI
        // thread. retryWhen resubscribes only the part above it, so a failed request is retried up
        // to twice, a second apart, without calling showLoading again.
        mModel.getHomeListNews(requestParams)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally fires on success, on an error after the retries run out, and on
                    // disposal, so the loading indicator is hidden in each of those cases.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<HandShootListNewsEntiy>> listTabEntityBaseResponse) {
                        // A response can arrive yet report failure. Then only the server's message
                        // is shown and the list callbacks are skipped.
                        if (listTabEntityBaseResponse.isSuccess()) {
                            BaseListResponse<HandShootListNewsEntiy> data = listTabEntityBaseResponse.getData();
                            // noMoreData is called before the records are passed, so the view
                            // already knows whether this page was empty when it receives them.
                            if (data != null) {
                                mRootView.noMoreData(data.isEmptyRecords());
                                mRootView.handHomeListNews(data.getRecords());
                            } else {
                                // With no data object the view gets null, and noMoreData is not
                                // called for this page.
                                mRootView.handHomeListNews(null);
                            }

                        } else {
                            mRootView.showMessage(listTabEntityBaseResponse.getMessage());
                        }
                    }

                    // Reached only after the retries are used up. It does not call super, so the
                    // error handler's own handling is replaced by a fixed network-failure string.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Same flow as getHomeNewsList, but for the hot feed: there is no type, and records go to
     * handShootHotNews.
     */
    public void getHotNewsList(int pageNum, String keywors) {
        HandPhotoHotParam requestParams = new HandPhotoHotParam();
        requestParams.setPageNum(pageNum);
        if (keywors != null && keywors.length() > 0) {
            requestParams.setKeywords(keywors);
        }
        mModel.getHotNews(requestParams)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<HandShootListNewsEntiy>> listTabEntityBaseResponse) {
                        if (listTabEntityBaseResponse.isSuccess()) {
                            BaseListResponse<HandShootListNewsEntiy> data = listTabEntityBaseResponse.getData();
                            if (data != null) {
                                mRootView.noMoreData(data.isEmptyRecords());
                                mRootView.handShootHotNews(data.getRecords());
                            } else {
                                mRootView.handShootHotNews(null);
                            }

                        } else {
                            mRootView.showMessage(listTabEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * 根据省获取本地新闻列表
     *
     * @param pageNum
     */
    public void getLocalNewsList(int pageNum, String province, String keywors) {

        // The request is filtered by province code as well as page and optional keywords.
        // setProvinceCode is called even when province is null.
        HandShootLocalNewsParam requestParams = new HandShootLocalNewsParam();
        requestParams.setProvinceCode(province);
        requestParams.setPageNum(pageNum);
        if (keywors != null && keywors.length() > 0) {
            requestParams.setKeywords(keywors);
        }
        mModel.getHandShootLocalNews(requestParams)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<HandShootListNewsEntiy>> listTabEntityBaseResponse) {
                        if (listTabEntityBaseResponse.isSuccess()) {
                            BaseListResponse<HandShootListNewsEntiy> data = listTabEntityBaseResponse.getData();
                            if (data != null) {
                                mRootView.noMoreData(data.isEmptyRecords());
                                mRootView.handShootLocalNews(data.getRecords());
                            } else {
                                mRootView.handShootLocalNews(null);
                            }

                        } else {
                            mRootView.showMessage(listTabEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Uses the same HandPhotoHotParam as the hot feed, so the two requests carry the same fields.
     * They differ only in the model method, getEnergyNews, and in the view callback,
     * handEnergyNews.
     */
    public void getEnergyNewsList(int pageNum, String keywords) {
        HandPhotoHotParam requestParams = new HandPhotoHotParam();
        requestParams.setPageNum(pageNum);
        if (keywords != null && keywords.length() > 0) {
            requestParams.setKeywords(keywords);
        }
        mModel.getEnergyNews(requestParams)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<HandShootListNewsEntiy>> listTabEntityBaseResponse) {
                        if (listTabEntityBaseResponse.isSuccess()) {
                            BaseListResponse<HandShootListNewsEntiy> data = listTabEntityBaseResponse.getData();
                            if (data != null) {
                                mRootView.noMoreData(data.isEmptyRecords());
                                mRootView.handEnergyNews(data.getRecords());
                            } else {
                                mRootView.handEnergyNews(null);
                            }

                        } else {
                            mRootView.showMessage(listTabEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }
}
