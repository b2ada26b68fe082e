/*
 * Sends a user's interactions to the server through the contract's model and reports the results
 * to the view: news and live-room comments, favourites, questions and answers, likes,
 * reservations, and share and read counts. Most methods build a request parameter, run the model's
 * Observable on the io scheduler, deliver on the Android main thread, and subscribe with an
 * ErrorHandleSubscriber that wraps the shared RxErrorHandler. liveBaseInfo adds a cache layer: it
 * checks a remote index timestamp, then reuses or refreshes a locally cached JSON copy. If that
 * fails it falls back to a paged API, and after that to the cache alone. onDestroy clears the
 * error handler, application and app manager fields, so they are null after it.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import app.network.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.app.utils.staticdata.AppCacheUtils;
import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.live.param.JornerReplyQuestionParm;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.user.LoveAddParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ShareDetailStaticicsParam;
import net.dravator.mainclient.mvp.model.entity.user.param.SolicitationCommentParam;
import net.dravator.mainclient.mvp.model.entity.user.param.SupportParam;
import net.dravator.mainclient.mvp.model.event.CountEvent2;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

import scope.SessionScope;

/**
 * User 互动的接口合集
 */
@SessionScope
public class UserInteractivePresenter extends BasePresenter<UserInteractiveContract.Model, UserInteractiveContract.View> {
    /**
     * This handler is given to every ErrorHandleSubscriber below. Both constructors set it, and
     * onDestroy sets it to null.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    /**
     * Used as the Context when appointAdd builds its AppointBookReqParamter.
     */
    private Application mApplication;

    /**
     * This injected constructor fills all three fields. The Activity-based constructor at the end
     * fills only the error handler.
     */
    @Inject
    public UserInteractivePresenter(UserInteractiveContract.Model model, UserInteractiveContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 发表新闻相关评论
     *
     * @param context
     * @param commentParam
     */
    public void addComment(Context context, BaseCommonParam commentParam) {
        // The first subscribeOn(io) decides where the request runs. The later
        // subscribeOn(mainThread) only moves the empty doOnSubscribe hook to the main thread.
        // RetryWithDelay(1, 1) allows one extra attempt, one second after a failure, before the
        // error reaches mErrorHandler.
        this.mModel.addComment(commentParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        // There is no null check on mRootView here, unlike storeNews, so the view
                        // must still be attached when the response arrives.
                        mRootView.handleAddComment(response);
                    }
                });
    }

    public void storeNews(Context context, String docId, String newsType, int operate) {
        // operate is passed through unchanged as the operation type. The view receives the raw
        // response to interpret.
        CollectionParam newscollectionparam = new CollectionParam(context);
        newscollectionparam.setNewsid(docId);
        newscollectionparam.setOperateType(operate);
        newscollectionparam.setNewsType(newsType);
        mModel.storeNews(newscollectionparam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        // The null check lets a response that arrives after the view is gone be
                        // dropped instead of being sent to a missing view.
                        if (mRootView != null) {
                            mRootView.handleStoreNews(response);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super runs first, then the local references are dropped. Any later call that builds an
        // ErrorHandleSubscriber would receive a null handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    //发表直播间评论
    public void addSolicitationComment(Context cxt, String mainSceneId, int type, String commentContent, String docId, String id) {
        SolicitationCommentParam commentParam = new SolicitationCommentParam(cxt);
        commentParam.mainId(mainSceneId);
        commentParam.recordId(type);
        commentParam.commentContent(commentContent);
        commentParam.docid(docId);
        // A null parent comment id becomes an empty string, so a top-level comment carries pcomId
        // "" rather than null.
        commentParam.pcomId(id == null ? "" : id);
        // RetryWithDelay(1, 2) allows one retry, two seconds after a failure.
        this.mModel.addSolicitationComment(commentParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.handleAddComment(baseResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After mErrorHandler has handled the failure, the view receives null
                        // through the same callback used for success. handleAddComment must
                        // therefore treat a null response as a failed post.
                        mRootView.handleAddComment(null);
                    }
                });
    }

    //回复有问必答的提问
    public void answerQuestion(Context context, JornerReplyQuestionParm replyParam) {
        mModel.answerQuestion(replyParam)
                .subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        // Only a successful response posts the count event and tracks the answer.
                        // A failure just passes the server message to the view.
                        if (response.isSuccess()) {
                            if (mRootView != null) {
                                mRootView.handleAnswerQuestionSuccess();
                            }
                            // The count event needs a numeric id. An empty id skips the event, and
                            // a non-numeric one makes Integer.parseInt throw
                            // NumberFormatException.
                            if (!TextUtils.isEmpty(replyParam.getId()))
                                EventBus.getDefault().post(new CountEvent2(Integer.parseInt(replyParam.getId())));
                            // The tracker's first argument is 1 here and 2 in add_ask_question.
                            // Both calls pass the id and the text.
                            StatisticTracker.getInstance().trackTalk(1, replyParam.getId(), replyParam.getAnswercontent());
                        } else {
                            if (mRootView != null)
                                mRootView.showMessage(response.getMessage());

                        }
                    }

                });
    }

    /**
     * 发表有问必答提问
     *
     * @param context
     * @param askParam
     */
    public void add_ask_question(Context context, AskJornerListRequestParm askParam) {
        mModel.addAskQuestion(askParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            if (mRootView != null) {
                                mRootView.handleAddAskQuestionSuccess();
                            }
                            // Tracks the question under its document id with the question text,
                            // using 2 as the first argument.
                            StatisticTracker.getInstance().trackTalk(2, askParam.getDocId(),
                                    askParam.getAskcontent());
                        } else {
                            // A failure message can appear twice: as a toast when it is non-empty,
                            // and through the view's showMessage, which receives it even when
                            // empty.
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                HToast.show(response.getMessage());
                            }
                            if (mRootView != null)
                                mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only hands the error to the error handler, so a failed question reaches
                        // the view through no callback.
                        super.onError(t);
                    }
                });
    }


    /**
     * 记录阅读状态
     *
     * @param docId
     */
    public void readNewsStatus(String docId) {
        // A null or empty id returns before any request is built.
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        // Both subscription and delivery stay on io because the handler touches nothing. The
        // response is ignored.
        mModel.readNewsStatus(ApiUrls.NEWS_API_URL + "news-detail/detail", docId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> o) {

                    }
                });
    }


    /**
     * 分享后记录分享数量
     *
     * @param context
     * @param docId
     */
    public void shareNewsStaticis(Context context, String docId) {
        ShareDetailStaticicsParam staticis = new ShareDetailStaticicsParam(context);
        staticis.setDocId(docId);
        // Delivery is on the main thread, but both callbacks are empty. Because onError is
        // overridden without calling super, failures never reach mErrorHandler, so a lost share
        // count goes unnoticed.
        mModel.shareNewsDetailStaticis(staticis)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse response) {

            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * 预约
     *
     * @param sceneId
     * @param sceneName
     * @param sceneStartDate
     * @param isAdd
     */
    public void appointAdd(long sceneId, String sceneName, String sceneStartDate,
                           boolean isAdd) {
        AppointBookReqParamter mAppointBookeReqParamter = new AppointBookReqParamter(mApplication);
        mAppointBookeReqParamter.setSceneId(sceneId);
        mAppointBookeReqParamter.setSceneName(sceneName);
        mAppointBookeReqParamter.setSceneStartDate(sceneStartDate);

        mModel.appointAdd(mAppointBookeReqParamter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            // The new state comes from the locally stored reservation list, not
                            // from the response. For scene 42: if "42" is already stored, it is
                            // removed and the view gets false; otherwise it is added and the view
                            // gets true.
                            boolean isExist = UserStateManager.getInstance().isOrderLive("" + sceneId);
                            boolean isAdd = isExist ? false : true;
                            if (isAdd) {
                                UserStateManager.getInstance().addOrderLive("" + sceneId);
                            } else {
                                UserStateManager.getInstance().removeOrderLive("" + sceneId);
                            }
                            mRootView.handlerAppointAdd(isAdd);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * cms 新闻统计信息
     *
     * @param docid
     */
    public void getNewsStaticInfo(String docid) {
        // Uses a static helper rather than mModel. RetryWithDelay(2, 1) allows two retries, one
        // second apart.
        NewsStaticInfoUtil.getNewsStaticInfo2(docid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // The response maps document ids to statistics, so only the entry for
                            // the requested docid is read. A missing entry, missing data or an
                            // unsuccessful response leaves the view unchanged.
                            NewsStaticInfoEntity entity = response.getData().get(docid);
                            if (entity != null) {
                                mRootView.handleSupportCount(entity.getSupportCount());
                                // The support count and the browse and comment counts go to two
                                // separate view callbacks, both fed from the same entity.
                                mRootView.handlePvs(entity.getBrowseCount(), entity.getCommentCount());
                            }
                        }
                    }
                });
    }

    /**
     * 直播间会场集合加载。
     *
     * @param newsId  ID
     * @param pageNum Page
     */
    public void liveBaseInfo(Context ct, String newsId, int pageNum, String sceneId) {
        ReportListRequestParam param = new ReportListRequestParam();
        // The sort type is read from shared preferences under "gailanViewMode" and is -1 when
        // never stored. It is used only by the paged fallback request.
        int sortType = SpUtils.getInt(ct, "gailanViewMode", -1);
        param.setSorttype(sortType);
        param.setNewsId(newsId);
        param.setPageNum(pageNum);

        // A one-element array lets the anonymous Functions write the value while the variable
        // stays final. It holds the index timestamp that is saved together with the data. It stays
        // 0 whenever the data came from the cache, so only data fetched from the network is
        // written back.
        final long[] mTimestamp = new long[1];
        // Both keys are built from newsId. INDEX_URL is also the key for the saved timestamp, and
        // JSON_URL is the key for the saved response body.
        final String INDEX_URL = AppCacheUtils.buildUrl(newsId, "/json/live/scene/detail/l_%s.index");
        final String JSON_URL = AppCacheUtils.buildUrl(newsId, "/json/live/scene/detail/l_%s.json");

        //获取id对应索引
        final Observable<BaseResponse<String>> remoteindex = mModel.liveBaseInfoIndex(INDEX_URL);
        remoteindex.subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<BaseResponse<String>, ObservableSource<BaseResponse<LiveMainEntity>>>() {//拿到索引之后，拿相对应的数据
                    @Override
                    public ObservableSource<BaseResponse<LiveMainEntity>> apply(BaseResponse<String> response) throws Exception {
                        // Any unsuccessful index response becomes an error, which passes control
                        // to the paged-API fallback below.
                        if (response.isSuccess()) {

                            // When isStale(INDEX_URL, timestamp) returns true, the remote
                            // timestamp is remembered and the JSON is fetched from JSON_URL.
                            // Otherwise the cached copy is tried first.
                            boolean isUpdated = AppCacheUtils.isStale(INDEX_URL, response.getTimestamp());

                            if (isUpdated) {
                                mTimestamp[0] = response.getTimestamp();
                                return mModel.liveBaseInfoJson(JSON_URL);
                            }

                            BaseResponse<LiveMainEntity> baseResponse = AppCacheUtils.readCache(JSON_URL, new TypeReference<BaseResponse<LiveMainEntity>>() {
                            });

                            // If no cached copy can be read, the code falls back to the network,
                            // using the index response's data as the URL. It still remembers the
                            // timestamp so the result gets cached.
                            if (baseResponse == null) {//读取本地数据失败，读取网络
                                mTimestamp[0] = response.getTimestamp();
                                return mModel.liveBaseInfoJson(response.getData());
                            } else {//拿到本地数据
                                // Wraps the cached response in a one-item Observable. mTimestamp
                                // stays 0, so onNext will not save it again.
                                return Observable.create(e -> {
                                    e.onNext(baseResponse);
                                    e.onComplete();
                                });
                            }
                        }
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, ObservableSource<BaseResponse<LiveMainEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<LiveMainEntity>> apply(Throwable throwable) throws Exception {
                        // The paged API is tried only when a connection is reported. mTimestamp is
                        // reset first, so a timestamp set by a failed JSON fetch does not get this
                        // page cached under JSON_URL.
                        mTimestamp[0] = 0;
                        if (NetworkUtils2.isNetworkConnected(ct)) {
                            return mModel.liveBaseInfo(param);
                        } else {
                            // When there is no connection, a bare error moves control on to the
                            // cache-only fallback below.
                            return Observable.error(new Throwable());
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, ObservableSource<BaseResponse<LiveMainEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<LiveMainEntity>> apply(Throwable throwable) throws Exception {
                        // Last resort: the cached JSON is read whether it is stale or not. When
                        // nothing is cached, the error reaches onError below.
                        BaseResponse<LiveMainEntity> baseResponse = AppCacheUtils.readCache(JSON_URL, new TypeReference<BaseResponse<LiveMainEntity>>() {
                        });
                        if (baseResponse == null) {
                            return Observable.error(new Throwable());
                        } else {
                            return Observable.create(e -> {
                                e.onNext(baseResponse);
                                e.onComplete();
                            });
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Because the subscribeOn(mainThread) comes after this hook, showLoading runs
                    // on the main thread. hideLoading in doFinally runs after completion, error or
                    // disposal, also on the main thread.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<LiveMainEntity> response) {
                        if (response.isSuccess()) {
                            // The timestamp is nonzero only for data fetched through the index
                            // path. For example, a stale index with timestamp 1700 stores both
                            // 1700 under INDEX_URL and the serialized response under JSON_URL, so
                            // the two keys are written together.
                            long timestamp = mTimestamp[0];

                            if (timestamp > 0) {
                                AppCacheUtils.saveLong(INDEX_URL, timestamp);
                                String json = JSON.toJSONString(response);
                                AppCacheUtils.saveString(JSON_URL, json);
                            }

                            mRootView.handleLiveBaseInfo(response);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onError is overridden without calling super, so when every fallback
                        // fails the code only prints the stack trace. Neither mErrorHandler nor
                        // the view is told, though hideLoading still runs through doFinally.
                        t.printStackTrace();
                    }
                });
    }


    /**
     * 上传用户点赞
     */
    public void addLove(Context context, String id, long type) {
        // The long argument type is the value that setCommentId receives.
        LoveAddParam addparam = new LoveAddParam(context);
        addparam.setDocId(id);
        addparam.setCommentId(type);

        mModel.addLove(addparam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (mRootView != null) {
                            mRootView.handleAddLove(response);
                        }
                    }
                });

    }

    /**
     * 直播点赞
     */
    public void addLiveSupport(Context context, int count, int docId, int type) {
        SupportParam supportParam = new SupportParam(context);
        supportParam.docId(docId);
        supportParam.doctype(type);
        supportParam.supportcount(count);
        mModel.addSupport(supportParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<Boolean> booleanBaseResponse) {
                // The result reaches the view only as true or false, based on isSuccess; the
                // response's Boolean data is not read. A network error reaches mErrorHandler only,
                // never the view.
                if (booleanBaseResponse.isSuccess()) {
                    if (mRootView != null)
                        mRootView.handleAddSupport(true);
                } else {
                    if (mRootView != null)
                        mRootView.handleAddSupport(false);
                }
            }
        });
    }

    public UserInteractivePresenter(Activity activity, final UserInteractiveContract.Model model, final UserInteractiveContract.View view) {
        super(model, view);
        // The field is still null at construction, so the handler is always taken from the
        // application's component. The application must implement AppComponentProvider, or the
        // cast throws ClassCastException. This constructor leaves mApplication and mAppManager
        // null.
        if (this.mErrorHandler == null)
            this.mErrorHandler = ((AppComponentProvider) activity.getApplication()).getAppComponent().rxErrorHandler();
    }
}
