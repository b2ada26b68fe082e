/*
 * Defines the contract for the report detail screen. The Model exposes, as RxJava Observables
 * wrapped in BaseResponse, the detail itself, the comment list, reward options and rewarding,
 * liking, the list of approved questions, rewarding the reporter and the user's home info. Each
 * View callback except showReportFailView receives the full response wrapper for one of those
 * requests, so the view gets the wrapper and not only its payload.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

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

public interface ReportDetailContract {
    /**
     * The detail can be fetched by a long value through reportDetail or from a URL string through
     * reportDetailJson, and both yield the same result type.
     */
    interface Model extends IModel {
        /**
         * 报道详情
         */
        Observable<BaseResponse<ReportDetailEntity>> reportDetail(long urlWord);

        /**
         * 报道详情 json
         */
        Observable<BaseResponse<ReportDetailEntity>> reportDetailJson(String detailUrl);

        /**
         * 获取报道详情urls
         */
        Observable<BaseResponse<String>> liveBaseInfoIndex(String liveIndex);

        /**
         * 获取评论列表
         */
        Observable<BaseResponse<List<ReportCommentEntity>>> getCommentList(CommentListRequestParam commentListRequestParam);

        /**
         * 打赏设置选项
         **/
        Observable<BaseResponse<List<ScoreCodeEntity>>> scoreCode();

        /**
         * 打赏
         **/
        Observable<BaseResponse<Boolean>> reward(ReportRewardParam reportRewardParam);

        /**
         * 报道点赞
         **/
        Observable<BaseResponse<Boolean>> supportReport(ReportSupportParam reportSupportParam);

        /**
         *已通过提问列表
         **/
        Observable<BaseResponse<BaseListResponse<ReportAskItemEntity>>> askJornerQuestionList(AskJornerQuestionParam askJornerQuestionParam);

        /**
         * 打赏记者
         **/
        Observable<BaseResponse<Boolean>> rewardUser(RewardUserParam rewardUserParam);

        /**
         * 获取用户信息
         **/
        Observable<BaseResponse<UserHomeInfoBean>> getUserHomeInfo(UserHomeRequestParamter reportSupportParam);
    }

    interface View extends IView {

        /**
         * 显示报道详情
         */
        void handleReportDetail(BaseResponse<ReportDetailEntity> reportDetailEntity);


        /**
         * Takes only a message string, unlike the other callbacks here, which take a whole
         * response.
         */
        void showReportFailView(String msg);


        void handleScoreCode(BaseResponse<List<ScoreCodeEntity>> baseResponse);


        /**
         * handleReward and handleRewardUser share the BaseResponse<Boolean> shape but answer two
         * different requests, reward and rewardUser.
         */
        void handleReward(BaseResponse<Boolean> booleanBaseResponse);

        void handleSupportReport(BaseResponse<Boolean> resultSupportReport);

        /**
         * The payload is itself a BaseListResponse of ReportAskItemEntity, so the list sits two
         * wrappers deep.
         */
        void handleAskJornerQuestionList(BaseResponse<BaseListResponse<ReportAskItemEntity>> baseResponse);

        void handleRewardUser(BaseResponse<Boolean> botResponse);

        void handleUserInfo(BaseResponse<UserHomeInfoBean> list);

        /**
         * Pairs with getCommentList, receiving its list still inside the BaseResponse.
         */
        void handleCommentList(BaseResponse<List<ReportCommentEntity>> listBaseResponse);
    }
}
