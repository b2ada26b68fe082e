/*
 * Sends one-off user-interaction requests through Retrofit services taken from the application's
 * repository manager: collecting news, reading and submitting votes, exchanging points, reordering
 * a column, liking news and fetching book details. Most methods first reject an unusable id. Each
 * method then builds a parameter object and runs the same RxJava chain: the call runs on the io
 * scheduler and is retried with a delay, and empty loading hooks run on the main thread at
 * subscription and at termination. Results reach the caller's callback on the main thread.
 * Failures go to the shared rxErrorHandler unless a method overrides onError.
 */
package net.dravator.mainclient.mvp.tools.vote;

import android.text.TextUtils;
import android.util.Log;

import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.NewKnowledgeService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.VoteInfo;
import net.dravator.mainclient.mvp.model.entity.news.VoteViewEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.VoteInfoParam;
import net.dravator.mainclient.mvp.model.entity.news.param.VoteUpdateParam;
import net.dravator.mainclient.mvp.model.entity.news.param.VoteUserInfoParam;
import net.dravator.statistic.StatisticTracker;

/**
 * Has no fields, so every call is independent and a result is routed only through the callback
 * passed with that call; the chain's Disposable is not returned, so callers cannot cancel a
 * request.
 */
public class InteractionRequests {

    // ═══════════════════ 回调接口 ═══════════════════

    public interface NewsCollectCallback<T> {
        /**
         * collectNews takes this type raw and forwards whatever BaseResponse the service emits, so
         * T is not checked at that call site.
         */
        void onResult(BaseResponse<T> t);
    }

    public interface VoteCallback<T> {
        /**
         * getVoteInfo uses it with VoteViewEntity and getVoteUserInfo with VoteInfo, while
         * updateVote takes it raw.
         */
        void onResult(BaseResponse<T> response);
    }

    public interface IntegralExchangeCallback {
        /**
         * success is the server's boolean payload only when the response reports success,
         * otherwise false; message is a localized success text or the server's own message.
         */
        void onResult(boolean success, String message);
    }

    public interface ColumnOrderCallback<T> {
        /**
         * orderColumn2 delivers the NavChildEntity response here, but only on success.
         */
        void onResult(BaseResponse<T> response);
    }

    public interface NewsSupportCallback<T> {
        /**
         * supportNews delivers the Boolean response here; its onError override never calls this.
         */
        void onResult(BaseResponse<T> response);
    }

    public interface BookDetailCallback {
        /**
         * getBookDetail2 passes the payload on success and null on failure, so this runs once per
         * request when a callback is given.
         */
        void onResult(BookDetail bookDetail);
    }

    // ═══════════════════ 新闻收藏 ═══════════════════

    public static void collectNews(String newsId, int newsType, boolean isCollect,
                                   NewsCollectCallback callback) {
        // An empty id or the literal "0" ends the call silently, with no request and no callback;
        // for example, newsId "0" sends nothing.
        if (TextUtils.isEmpty(newsId) || newsId.equals("0")) {
            return;
        }
        CollectionParam collectionParam = new CollectionParam(MainApplication.getInstance());
        collectionParam.setNewsid(newsId);
        collectionParam.setNewsType("" + newsType);
        // The flag maps to a number: isCollect true sends 1 and false sends 0.
        collectionParam.setOperateType(isCollect ? 1 : 0);
        // The first subscribeOn puts the Retrofit call on the io scheduler. The second sits below
        // doOnSubscribe, so that hook runs on the main thread. RetryWithDelay(2, 1) resubscribes
        // only upstream of itself, so the loading hook fires once, not once per retry. observeOn
        // delivers onNext and doFinally on the main thread. doFinally runs once on completion,
        // error or disposal.
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(UserInteractiveService.class)
                .storeNews(collectionParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showCollectLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideCollectLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(MainApplication.getInstance().getAppComponent()
                        .rxErrorHandler()) {
                    // Only onNext is overridden. An error that outlasts the retries goes to the
                    // inherited onError and the shared handler, and the callback is never called.
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
    }

    /**
     * Receives the subscription's Disposable on the main thread before the request starts; the
     * body does nothing.
     */
    private static void showCollectLoading(Disposable disposable) throws Exception {
    }

    /**
     * Runs from doFinally after success, failure or disposal; the body does nothing.
     */
    private static void hideCollectLoading() throws Exception {
    }

    // ═══════════════════ 投票信息 ═══════════════════

    public static void getVoteInfo(long id, VoteCallback<VoteViewEntity> callback) {
        // Only negative ids are rejected; an id of 0 is still sent to the server.
        if (id < 0) {
            return;
        }
        VoteInfoParam voteInfoParam = new VoteInfoParam(MainApplication.getInstance());
        voteInfoParam.setId(id);
        // Same chain as collectNews: network work on io, hooks and results on the main thread, two
        // delayed retries.
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(NewsListService.class)
                .voteInfo(voteInfoParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showVoteInfoLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideVoteInfoLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<VoteViewEntity>>(
                        MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(@NonNull BaseResponse<VoteViewEntity> voteViewEntityBaseResponse) {
                        if (callback != null) {
                            callback.onResult(voteViewEntityBaseResponse);
                        }
                    }
                });
    }

    private static void showVoteInfoLoading(Disposable disposable) throws Exception {
    }

    private static void hideVoteInfoLoading() throws Exception {
    }

    // ═══════════════════ 投票更新 ═══════════════════

    public static void updateVote(long interactionId, List<Long> optionsIds,
                                  String userName, String socialAccount, String mobilePhone,
                                  VoteCallback callback) {
        // Requires a non-negative interaction id and at least one option; a null or empty option
        // list returns before anything is sent.
        if (interactionId < 0 || (optionsIds == null || optionsIds.isEmpty())) {
            return;
        }
        VoteUpdateParam voteUpdateParam = new VoteUpdateParam(MainApplication.getInstance());
        voteUpdateParam.setInteractionId(interactionId);
        voteUpdateParam.setOptionIds(optionsIds);
        // Each optional contact field is set only when non-empty; otherwise the parameter object
        // keeps whatever its constructor left there.
        if (!TextUtils.isEmpty(userName))
            voteUpdateParam.setUserName(userName);
        if (!TextUtils.isEmpty(socialAccount))
            voteUpdateParam.setInteractionAddress(socialAccount);
        if (!TextUtils.isEmpty(mobilePhone))
            voteUpdateParam.setPhone(mobilePhone);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(NewsListService.class)
                .voteUpdate(voteUpdateParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showVoteUpdateLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideVoteUpdateLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(
                        MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    // The raw response is forwarded unchanged; the caller must check its success
                    // flag itself.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse objectBaseResponse) {
                        if (callback != null) {
                            callback.onResult(objectBaseResponse);
                        }
                    }
                });
    }

    private static void showVoteUpdateLoading(Disposable disposable) throws Exception {
    }

    private static void hideVoteUpdateLoading() throws Exception {
    }

    // ═══════════════════ 投票用户信息 ═══════════════════

    public static void getVoteUserInfo(long id, VoteCallback<VoteInfo> callback) {
        // Negative ids return silently, matching getVoteInfo; 0 passes through.
        if (id < 0) {
            return;
        }
        // This parameter is built from the id alone, unlike the others here, which are constructed
        // with the application instance.
        VoteUserInfoParam voteUserInfoParam = new VoteUserInfoParam(id);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(NewsListService.class)
                .voteUserInfo(voteUserInfoParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showVoteUserInfoLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideVoteUserInfoLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<VoteInfo>>(
                        MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<VoteInfo> voteInfoBaseResponse) {
                        if (callback != null) {
                            callback.onResult(voteInfoBaseResponse);
                        }
                    }
                });
    }

    private static void showVoteUserInfoLoading(Disposable disposable) throws Exception {
    }

    private static void hideVoteUserInfoLoading() throws Exception {
    }

    // ═══════════════════ 积分兑换 ═══════════════════

    public static void exchangeIntegral(long productId, IntegralExchangeCallback callback) {
        // productId is not checked, so 0 or a negative value is sent as given.
        IdParam param = new IdParam();
        param.setId(productId);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(NewKnowledgeService.class)
                .integralExchange(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showIntegralExchangeLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideIntegralExchangeLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(
                        MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<Boolean> booleanBaseResponse) {
                        if (callback != null) {
                            // Traced cases: success with payload true gives (true,
                            // exchange_success text); success with payload false gives (false, the
                            // same success text); a failed response gives (false, server message).
                            if (booleanBaseResponse.isSuccess()) {
                                callback.onResult(booleanBaseResponse.getData().booleanValue(),
                                        HBaseApplication.getInstance().getString(R.string.exchange_success));
                            } else {
                                callback.onResult(false, booleanBaseResponse.getMessage());
                            }
                        }
                    }
                });
    }

    private static void showIntegralExchangeLoading(Disposable disposable) throws Exception {
    }

    private static void hideIntegralExchangeLoading() throws Exception {
    }

    // ═══════════════════ 频道排序 ═══════════════════

    public static void orderColumn2(String columnId, ColumnOrderCallback callback) {
        // Same guard as collectNews: an empty id or "0" returns with no request and no callback.
        if (TextUtils.isEmpty(columnId) || columnId.equals("0")) {
            return;
        }
        ColumnOrderReqParamter paramter = new ColumnOrderReqParamter(MainApplication.getInstance());
        // orderType and opType are fixed at 1 on every call; only the column id varies between
        // requests.
        paramter.setOrderType(1);
        paramter.setColumnId(columnId);
        paramter.setOpType(1);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(ChannelService.class)
                .orderColumn(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showOrderColumnLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideOrderColumnLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(
                        MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> navChildEntityBaseResponse) {
                        if (callback != null) {
                            callback.onResult(navChildEntityBaseResponse);
                        }
                    }
                });
    }

    private static void showOrderColumnLoading(Disposable disposable) throws Exception {
    }

    private static void hideOrderColumnLoading() throws Exception {
    }

    // ═══════════════════ 点赞支持 ═══════════════════

    public static void supportNews(NewsEntity newsEntity, NewsSupportCallback callback) {
        // The like is recorded before the request is sent, whatever its outcome, and only when the
        // entity and both its id and type are present. A null entity skips tracking and then
        // returns below.
        if (newsEntity != null && !TextUtils.isEmpty(newsEntity.getId()) &&
                !TextUtils.isEmpty(newsEntity.getNewstype())) {
            StatisticTracker.getInstance().trackLike(newsEntity.getId(),
                    newsEntity.getNewstype(),
                    NewsStatUtils.getLikeSource(newsEntity.getNewstype()));
        }
        if (newsEntity == null) {
            return;
        }
        // An empty id becomes 0 and is still sent. A non-numeric id makes Long.parseLong throw
        // NumberFormatException on the calling thread before any request starts.
        long id = TextUtils.isEmpty(newsEntity.getId()) ? 0 : Long.parseLong(newsEntity.getId());
        NewsIdParam param = new NewsIdParam();
        param.setId(id);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(NewsDetailService.class)
                .support(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showSupportLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideSupportLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(
                        MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Boolean> booleanBaseResponse) {
                        if (callback != null) {
                            callback.onResult(booleanBaseResponse);
                        }
                    }

                    // Overrides without calling super, so the shared error handler is bypassed.
                    // After retries fail the user sees the network_not_geili toast and the
                    // callback is not called.
                    @Override
                    public void onError(Throwable t) {
                        Log.getStackTraceString(t);
                        HToast.show(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    private static void showSupportLoading(Disposable disposable) throws Exception {
    }

    private static void hideSupportLoading() throws Exception {
    }

    // ═══════════════════ 书籍详情 ═══════════════════

    public static void getBookDetail2(long bookId, BookDetailCallback callback) {
        // bookId is not validated; every value is sent.
        IdParam idParam = new IdParam();
        idParam.setId(bookId);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(NewKnowledgeService.class)
                .getBookDetail(idParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showBookDetailLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideBookDetailLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BookDetail>>(
                        MainApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<BookDetail> bookDetailBaseResponse) {
                        if (callback != null) {
                            // Only the payload is passed on, so the response's status and message
                            // are not visible to the caller.
                            callback.onResult(bookDetailBaseResponse.getData());
                        }
                    }

                    // Calls super first so the shared handler still reports the error, then calls
                    // back with null so a waiting caller is released on failure too.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * Runs on the main thread when the book request is subscribed; the body does nothing.
     */
    private static void showBookDetailLoading(Disposable disposable) throws Exception {
    }

    /**
     * Runs from doFinally when the book request ends or is disposed; the body does nothing.
     */
    private static void hideBookDetailLoading() throws Exception {
    }
}
