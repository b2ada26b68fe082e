/*
 * Presenter for a report detail screen: each public method wraps its arguments in a request
 * object, runs a model call on the IO scheduler, and hands the response to a matching view
 * callback on the Android main thread. Most calls also show a loading state when subscribed and
 * hide it in doFinally, so success, error and disposal all clear it. reportDetail is the involved
 * one: it checks a cached index timestamp, picks cached JSON or a fresh download, falls back first
 * to a direct API call when online and then to whatever JSON is cached, and writes fresh results
 * back to the cache. All methods share the injected model, view and error handler, and onDestroy
 * drops the held references.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.staticdata.AppCacheUtils;
import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.ScoreCodeEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerQuestionParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportRewardParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportSupportParam;
import net.dravator.mainclient.mvp.model.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.mvp.model.entity.user.param.RewardUserParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UserHomeRequestParamter;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

/**
 * One instance per SessionScope. The model, view and error handler are shared by every request
 * method below.
 */
@SessionScope
public class ReportDetailPresenter extends BasePresenter<ReportDetailContract.Model, ReportDetailContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber. Subscribers that override onError handle failures
     * themselves, so this handler's default handling only applies where no override exists, such
     * as commentList.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Dagger uses this constructor and supplies every collaborator, unlike the manual constructor
     * at the end of the class.
     */
    @Inject
    public ReportDetailPresenter(ReportDetailContract.Model model, ReportDetailContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * super.onDestroy runs first, then the presenter releases its own references to the handler,
     * application and app manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Looks up the reporter's home info. RetryWithDelay(2, 1) retries a failed call up to two
     * times, one second apart, before onError runs. The view must accept null, because every error
     * ends in handleUserInfo(null).
     */
    public void getUserInfo(String reporterUserId) {
        UserHomeRequestParamter paramter = new UserHomeRequestParamter(MainApplication.getInstance());
        paramter.setReporterUserId(reporterUserId);
        // The first subscribeOn(io) decides where the network call runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe above it, so showLoading touches
        // the UI on the main thread.
        mModel.getUserHomeInfo(paramter).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading()).subscribe(new ErrorHandleSubscriber<BaseResponse<UserHomeInfoBean>>
                        (mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<UserHomeInfoBean> bean) {
                mRootView.handleUserInfo(bean);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.handleUserInfo(null);
            }
        });
    }

    /**
     * Cache-first load of one article. The index file's timestamp decides whether the cached JSON
     * is still usable, and the chain ends in either handleReportDetail or showReportFailView.
     */
    public void reportDetail(long articleId) {
        // Single-element array so the anonymous classes and lambdas can write to it. It carries
        // the timestamp to store in onNext, and 0 means the result must not be written to the
        // cache.
        long[] rparams2 = new long[1];
        //获取当前详情对应index缓存地址
        String indexUrl2 = AppCacheUtils.buildUrl(articleId + "", "/json/live/report/detail/r_%s.index");
        //获取当前详情对应json缓存地址
        String jsonUrl2 = AppCacheUtils.buildUrl(articleId + "", "/json/live/report/detail/r_%s.json");
        // No retryWhen here. Any failure of the index request, or of what flatMap returns, falls
        // through to the two onErrorResumeNext fallbacks below.
        mModel.liveBaseInfoIndex(indexUrl2).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<ReportDetailEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ReportDetailEntity>> apply(final BaseResponse<String> baseResponse) throws Exception {
                        // A response whose isSuccess is false becomes an error with no message,
                        // which sends control to the network fallback.
                        if (baseResponse.isSuccess()) {
                            // The JSON is re-downloaded when isStale reports true for this
                            // timestamp. The timestamp is recorded so that onNext saves the new
                            // index value and JSON together.
                            if (AppCacheUtils.isStale(indexUrl2, baseResponse.getTimestamp())) {
                                rparams2[0] = baseResponse.getTimestamp();
                                return mModel.reportDetailJson(jsonUrl2);
                            } else {
                                TypeReference<BaseResponse<ReportDetailEntity>> type = new TypeReference<BaseResponse<ReportDetailEntity>>() {
                                };
                                // The index is not stale, so the cached response is tried first,
                                // parsed through a TypeReference to keep the generic entity type.
                                BaseResponse<ReportDetailEntity> object = AppCacheUtils.getObject(jsonUrl2, type);
                                // The cache entry is missing or unreadable although the index is
                                // current. The JSON is downloaded from the index's data string,
                                // and the timestamp is recorded so the cache gets refilled.
                                if (object == null) {
                                    rparams2[0] = baseResponse.getTimestamp();
                                    return mModel.reportDetailJson(baseResponse.getData());
                                } else {
                                    // Cached copy served as a one-item Observable. rparams2[0]
                                    // stays 0, so onNext does not rewrite the cache with the same
                                    // data.
                                    return Observable.create(new ObservableOnSubscribe<BaseResponse<ReportDetailEntity>>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<BaseResponse<ReportDetailEntity>> emitter) throws Exception {
                                            emitter.onNext(object);
                                            emitter.onComplete();
                                        }
                                    });
                                }

                            }
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                }).onErrorResumeNext(throwable -> {
                    // First fallback, reached by any upstream error. When online, the direct
                    // detail API is used. rparams2[0] keeps any timestamp set earlier, so a
                    // success here is cached under it. When offline, the chain errors again and
                    // moves on to the cached-copy fallback.
                    if (NetworkUtils2.isNetworkConnected(MainApplication.application)) {
                        return mModel.reportDetail(articleId);
                    } else {
                        return Observable.error(new Throwable());
                    }
                }).onErrorResumeNext(throwable -> {
                    // Second fallback, reached when offline or when the direct call fails. It
                    // serves whatever JSON is in the cache, regardless of its timestamp.
                    BaseResponse<ReportDetailEntity> object = AppCacheUtils.getObject(jsonUrl2, new
                            TypeReference<BaseResponse<ReportDetailEntity>>() {
                            });
                    // Reset so a copy read from the cache is never written back as if it were
                    // fresh.
                    rparams2[0] = 0;
                    if (object == null) {
                        // No cached copy exists either. The error reaches onError and the fail
                        // view shows with no message.
                        return Observable.error(new Throwable());
                    } else {
                        return Observable.create(new ObservableOnSubscribe<BaseResponse<ReportDetailEntity>>() {
                            @Override
                            public void subscribe(ObservableEmitter<BaseResponse<ReportDetailEntity>> emitter) throws Exception {
                                emitter.onNext(object);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ReportDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<ReportDetailEntity> detailEntityBaseResponse) {
                        // Only successful responses are cached or shown. A failed one shows its
                        // server message in the fail view.
                        if (detailEntityBaseResponse.isSuccess()) {
                            // Example: a stale index with timestamp 1700 sets rparams2[0] to 1700,
                            // so 1700 is saved under the index key and the whole response is
                            // serialized under the JSON key. Cache-served paths leave 0 and skip
                            // both writes.
                            if (rparams2[0] > 0) {
                                AppCacheUtils.saveLong(indexUrl2, rparams2[0]);
                                String jsonText = JSON.toJSONString(detailEntityBaseResponse);
                                AppCacheUtils.saveString(jsonUrl2, jsonText);
                            }
                            mRootView.handleReportDetail(detailEntityBaseResponse);
                        } else {
                            mRootView.showReportFailView(detailEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any error that gets past both fallbacks ends here with a null message,
                        // so the view must supply its own default text.
                        mRootView.showReportFailView(null);
                    }
                });
    }

    /**
     * Sends a reward to a user with two delayed retries. A null response is ignored rather than
     * passed to the view. Errors show the network_not_geili string resource.
     */
    public void rewardUser(RewardUserParam param) {
        mModel.rewardUser(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Boolean> bean) {
                        if (bean != null) {
                            mRootView.handleRewardUser(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Same pipeline as rewardUser, but every response, null included, goes to handleReward, and
     * errors show a literal message string.
     */
    public void reward(ReportRewardParam param) {
        mModel.reward(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Boolean> bean) {
                        mRootView.handleReward(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage("亲，您的网络不给力");
                    }
                });
    }

    /**
     * Loads one page of questions for a document. docId is sent as a string. Nothing is shown when
     * subscribing, yet hideLoading still runs at the end. bindToLifecycle disposes the request
     * with the view's lifecycle.
     */
    public void askQuestionList(long docId, int pageNum, int docType) {
        AskJornerQuestionParam param = new AskJornerQuestionParam();
        param.setDocId(docId + "");
        param.setDocType(docType);
        param.setPageNum(pageNum);
        mModel.askJornerQuestionList(param).subscribeOn(Schedulers.io()).retryWhen(new
                RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<ReportAskItemEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<ReportAskItemEntity>> listBaseResponse) {
                        mRootView.handleAskJornerQuestionList(listBaseResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Loads comments with the caller's parameters. With no onError override, failures go to
     * mErrorHandler's default handling, and the view gets no callback.
     */
    public void commentList(CommentListRequestParam param) {
        mModel.getCommentList(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay
                (2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading()).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ReportCommentEntity>>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<List<ReportCommentEntity>>
                                       listBaseResponse) {
                mRootView.handleCommentList(listBaseResponse);
            }
        });
    }

    /**
     * Toggles support on a question of a document. cancel is forwarded unchanged, and the server
     * decides what its values mean.
     */
    public void supportReport(int cancel, int docId, int questionId) {
        ReportSupportParam param = new ReportSupportParam();
        param.setCancel(cancel);
        param.setDocId(docId);
        param.setQuestionId(questionId);
        mModel.supportReport(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay
                (2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Boolean> booleanBaseResponse) {
                        mRootView.handleSupportReport(booleanBaseResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Fetches the score codes. Only a successful response reaches handleScoreCode. A failed one
     * shows its server message, and a null response is dropped without feedback.
     */
    public void scoreCode() {
        mModel.scoreCode().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ScoreCodeEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<ScoreCodeEntity>> bean) {
                        if (bean != null && bean.isSuccess()) {
                            mRootView.handleScoreCode(bean);
                        } else {
                            if (bean != null)
                                mRootView.showMessage(bean.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Manual constructor for callers outside Dagger. The error handler comes from the application
     * component, so activity.getApplication() must implement AppComponentProvider or the cast
     * throws. mApplication and mAppManager stay null here.
     */
    public ReportDetailPresenter(Activity activity, ReportDetailContract.Model model, ReportDetailContract.View rootView) {
        super(model, rootView);
        if (mErrorHandler == null) {
            mErrorHandler = ((AppComponentProvider) activity.getApplication()).getAppComponent().rxErrorHandler();
        }
    }
}
