/*
 * Backs the report detail screen by loading the report, its comments, score codes and question
 * list, and by sending rewards and likes. It also fetches live base info and a user's home info.
 * Report and comment calls go to LiveService and user calls go to UserService, both fetched from
 * RepositoryManager on each call, and every Observable is returned unchanged. The injected
 * constructor stores Gson and Application, while the one-argument constructor sets only the
 * repository and leaves both fields null.
 */
package net.dravator.mainclient.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.ScoreCodeEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerQuestionParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportDetailParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportRewardParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportSupportParam;
import net.dravator.mainclient.mvp.model.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.mvp.model.entity.user.param.RewardUserParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UserHomeRequestParamter;

import scope.SessionScope;

@SessionScope
public class ReportDetailModel extends BaseModel implements ReportDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ReportDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;

    }

    @Override
    public Observable<BaseResponse<ReportDetailEntity>> reportDetail(long reportId) {
        // The numeric id becomes a string by concatenation before wrapping, so reportId 1024
        // becomes "1024", and a negative id keeps its sign, as in "-5".
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportDetail(new ReportDetailParam(reportId + ""));
    }

    @Override
    public Observable<BaseResponse<ReportDetailEntity>> reportDetailJson(String files) {
        // This string variant skips ReportDetailParam and passes the text straight to the
        // service's reportDetailJson.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reportDetailJson(files);
    }

    @Override
    public Observable<BaseResponse<List<ReportCommentEntity>>> getCommentList(CommentListRequestParam param) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getLiveCommentList(param);
    }


    @Override
    public Observable<BaseResponse<List<ScoreCodeEntity>>> scoreCode() {
        // Takes no input, and the ScoreCodeEntity list arrives inside BaseResponse as the service
        // returns it.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).scoreCode();
    }

    @Override
    public Observable<BaseResponse<Boolean>> reward(ReportRewardParam param) {
        // reward goes to LiveService for a report, while rewardUser below goes to UserService, and
        // both resolve to a Boolean inside BaseResponse.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).reward(param);
    }

    @Override
    public Observable<BaseResponse<Boolean>> supportReport(ReportSupportParam param) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).supportReport(param);
    }

    @Override
    public Observable<BaseResponse<String>> liveBaseInfoIndex(String liveId) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveBaseInfoIndex(liveId);
    }

    @Override
    public Observable<BaseResponse<UserHomeInfoBean>> getUserHomeInfo(UserHomeRequestParamter req) {
        // Uses UserService rather than LiveService, so this model depends on both service
        // interfaces.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserHomeInfo(req);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<ReportAskItemEntity>>> askJornerQuestionList(AskJornerQuestionParam requestParam) {
        // The question list is nested twice, as a BaseListResponse of ReportAskItemEntity inside
        // BaseResponse.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).askJornerQuestionList(requestParam);
    }

    @Override
    public Observable<BaseResponse<Boolean>> rewardUser(RewardUserParam param) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).rewardUser(param);
    }

    public ReportDetailModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
