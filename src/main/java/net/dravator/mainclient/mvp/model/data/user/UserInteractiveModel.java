/*
 * Forwards user actions (supports, likes, collections, share statistics, comments, read status,
 * live-room lookups, reporter questions and answers, appointments) to Retrofit service interfaces
 * obtained from the repository manager held by BaseModel. Each request method only picks a service
 * (UserService, UserInteractiveService, NewsDetailService, LiveService or LiveAppointService) and
 * passes its arguments through, returning that service's Observable without subscribing to it.
 * Threading, subscription and error handling therefore rest with the caller. No state is shared
 * between calls beyond the injected dependencies, and onDestroy clears Gson and Application.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;
import net.dravator.mainclient.mvp.model.api.service.LiveAppointService;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.JornerReplyQuestionParm;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.user.LoveAddParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ShareDetailStaticicsParam;
import net.dravator.mainclient.mvp.model.entity.user.param.SolicitationCommentParam;
import net.dravator.mainclient.mvp.model.entity.user.param.SupportParam;

import scope.SessionScope;

@SessionScope
public class UserInteractiveModel extends BaseModel implements UserInteractiveContract.Model {
    private Gson mGson;
    private Application mApplication;

    /**
     * Sends the SupportParam through UserService. It is the only method here whose response
     * carries a typed Boolean payload.
     */
    @Override
    public Observable<BaseResponse<Boolean>> addSupport(SupportParam supportParam) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).addSupport(supportParam);
    }

    /**
     * Goes through UserInteractiveService and returns a raw BaseResponse, so callers get no typed
     * data, only the response envelope.
     */
    @Override
    public Observable<BaseResponse> shareNewsDetailStaticis(ShareDetailStaticicsParam requestParam) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class).shareNewsDetailStaticis(requestParam);
    }

    /**
     * Sends the CollectionParam as given to UserInteractiveService.storeNews.
     */
    @Override
    public Observable<BaseResponse> storeNews(CollectionParam collectionParam) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class).storeNews(collectionParam);
    }

    /**
     * Unlike the other methods, this passes user id, news id and status as separate values rather
     * than a parameter object. NewsDetailService receives them unchanged.
     */
    @Override
    public Observable<BaseResponse<String>> readNewsStatus(String userId, String newsId, int status) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).readNewsStatus(userId, newsId, status);
    }

    /**
     * The contract types the argument as BaseCommonParam, but the cast below means it must be a
     * CommentAddRequestParam or null. Any other subclass throws ClassCastException here, before an
     * Observable is returned.
     */
    @Override
    public Observable<BaseResponse> addComment(BaseCommonParam commentAddRequestParam) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class).addComment((CommentAddRequestParam) commentAddRequestParam);
    }

    /**
     * Solicitation comments go through UserService, while ordinary comments use
     * UserInteractiveService.
     */
    @Override
    public Observable<BaseResponse> addSolicitationComment(SolicitationCommentParam requestParam) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).addSolicitationComment(requestParam);
    }

    /**
     * Returns the live base info body as a String. liveBaseInfoJson below takes the same kind of
     * live id and yields a parsed LiveMainEntity.
     */
    @Override
    public Observable<BaseResponse<String>> liveBaseInfoIndex(String liveId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveBaseInfoIndex(liveId);
    }

    @Override
    public Observable<BaseResponse<LiveMainEntity>> liveBaseInfoJson(String liveId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveBaseInfoJson(liveId);
    }

    /**
     * Issues the same LiveService.liveBaseInfoJson request as liveBaseInfoJson, with id passed as
     * the live id. The two methods therefore produce identical calls.
     */
    @Override
    public Observable<BaseResponse<LiveMainEntity>> liveBaseIsorderInfoOnly(String id) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveBaseInfoJson(id);
    }

    /**
     * The whole ReportListRequestParam object is sent as given to LiveService.liveBaseInfo.
     */
    @Override
    public Observable<BaseResponse<LiveMainEntity>> liveBaseInfo(ReportListRequestParam liveId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveBaseInfo(liveId);
    }

    /**
     * The contract's addAskQuestion maps onto LiveService.askReporter.
     */
    @Override
    public Observable<BaseResponse> addAskQuestion(AskJornerListRequestParm questionParm) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).askReporter(questionParm);
    }

    /**
     * This is the only call in this class to LiveAppointService.
     */
    @Override
    public Observable<BaseResponse> appointAdd(AppointBookReqParamter appointBookReqParamter) {
        return mRepositoryManager.obtainRetrofitService(LiveAppointService.class).addAppoint(appointBookReqParamter);
    }


    @Override
    public Observable<BaseResponse> addLove(LoveAddParam loveAddParam) {
        return mRepositoryManager.obtainRetrofitService(UserInteractiveService.class).addLove(loveAddParam);
    }

    /**
     * The contract's answerQuestion maps onto LiveService.replyQuestion, with the
     * JornerReplyQuestionParm passed unchanged.
     */
    @Override
    public Observable<BaseResponse> answerQuestion(JornerReplyQuestionParm questionParm) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).replyQuestion(questionParm);
    }


    /**
     * This constructor is used by the injector. The repository manager goes to BaseModel, where
     * the request methods reach it as mRepositoryManager; Gson and Application are kept in fields.
     */
    @Inject
    public UserInteractiveModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * mGson and mApplication stay null with this constructor. The request methods above need only
     * the repository manager.
     */
    public UserInteractiveModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Runs the base teardown first, then drops the Gson and Application references. Both fields
     * are null after this call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
