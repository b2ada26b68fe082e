/*
 * Gathers interaction calls around news items and live topics: support, storing news,
 * appointments, comments, addLove, asking and answering questions, and loading live base info.
 * Each Model call returns an RxJava Observable, and several emit a raw BaseResponse with no
 * payload type. Live base info can come from a request-parameter object, a topic id or a JSON URL,
 * all emitting BaseResponse<LiveMainEntity>, the type handleLiveBaseInfo takes.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.live.param.JornerReplyQuestionParm;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.user.LoveAddParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ShareDetailStaticicsParam;
import net.dravator.mainclient.mvp.model.entity.user.param.SolicitationCommentParam;
import net.dravator.mainclient.mvp.model.entity.user.param.SupportParam;

/**
 * 用户交互类
 */
public interface UserInteractiveContract {

    interface View extends IView{
        /**
         * Carries the id along with the long value, so one callback can serve results for more
         * than one item.
         */
        void handlePvs(long response, String id);

        void handleAddSupport(boolean response);

        /**
         * Takes a bare long; no Model call here emits a count of this type.
         */
        void handleSupportCount(long response);

        void handleStoreNews(BaseResponse response);

        void handlerAppointAdd(boolean isSuccess);

        void handleAddComment(BaseResponse response);

        void handleAddLove(BaseResponse response);


        /**
         * Takes no arguments, so only success is reported and no response or error reaches the
         * View.
         */
        void handleAddAskQuestionSuccess();

        /**
         * Same shape as handleAddAskQuestionSuccess: a success signal with no payload.
         */
        void handleAnswerQuestionSuccess();

        void handleLiveBaseInfo(BaseResponse<LiveMainEntity> response);

    }

    interface Model extends IModel {

        Observable<BaseResponse> addAskQuestion(AskJornerListRequestParm parm);

        Observable<BaseResponse> answerQuestion(JornerReplyQuestionParm parm);

        Observable<BaseResponse<LiveMainEntity>> liveBaseInfo(ReportListRequestParam parm);

        Observable<BaseResponse<LiveMainEntity>> liveBaseIsorderInfoOnly(String topicid);

        Observable<BaseResponse<LiveMainEntity>> liveBaseInfoJson(String jsonUrl);

        Observable<BaseResponse> addComment(BaseCommonParam parm);

        Observable<BaseResponse> addLove(LoveAddParam parm);

        Observable<BaseResponse> appointAdd(AppointBookReqParamter parm);

        /**
         * Emits a String payload rather than LiveMainEntity; no View callback here takes it.
         */
        Observable<BaseResponse<String>> liveBaseInfoIndex(String liveIndexPathKey);

        Observable<BaseResponse<Boolean>> addSupport(SupportParam supportParam);

        /**
         * Takes the user and news ids as strings plus an int type; no View callback here takes its
         * result.
         */
        Observable<BaseResponse<String>> readNewsStatus(String userId, String newsId, int type);

        Observable<BaseResponse> storeNews(CollectionParam collectionParam);

        /**
         * Emits a raw BaseResponse, and no View callback here handles it.
         */
        Observable<BaseResponse> shareNewsDetailStaticis(ShareDetailStaticicsParam staticicsParam);

        /**
         * Emits a raw BaseResponse; handleAddComment takes that same raw type.
         */
        Observable<BaseResponse> addSolicitationComment(SolicitationCommentParam solicitationCommentParam);
    }
}
