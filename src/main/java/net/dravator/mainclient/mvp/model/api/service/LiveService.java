/*
 * Declares the Retrofit endpoints for live scenes, reporter reports, comments, questions to
 * reporters, rewards and a music library, each returning an RxJava Observable of a BaseResponse.
 * Many data sets come in pairs. One is a POST to a fixed path, relative to the Retrofit base URL,
 * that sends a parameter object as the request body. The other is a GET with an empty path whose
 * whole address the caller passes through @Url, and it yields the same entity type, as with
 * liveBaseInfo and liveBaseInfoJson or reportDetail and reportDetailJson. The GETs named Index
 * return only a String, a list of strings or LiveReportListUrls rather than that entity.
 */
package net.dravator.mainclient.mvp.model.api.service;

import com.aliyun.svideo.base.http.MusicBean;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.CollectCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveReportListUrls;
import net.dravator.mainclient.mvp.model.entity.live.LiveState;
import net.dravator.mainclient.mvp.model.entity.live.MediaData;
import net.dravator.mainclient.mvp.model.entity.live.RelativeLiveEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportLiveCreateEntity;
import net.dravator.mainclient.mvp.model.entity.live.ScoreCodeEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerQuestionParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListCollectionParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ComplaintRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.JornerReplyQuestionParm;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveStateUpdateRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.MapReportParam;
import net.dravator.mainclient.mvp.model.entity.live.param.RelativeLiveParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportDetailParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportInfoParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportRewardParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportSupportParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LiveService {

    /**
     * 验证直播是否进行中
     */
    @GET()
    Observable<BaseResponse<LiveState>> checkLiveState(@Url() String url);

    /**
     * 获取直播评论列表
     */
    @POST("1107/c/liveapi/comment/listLiveComment")
    Observable<BaseResponse<List<ReportCommentEntity>>> getLiveCommentList(@Body CommentListRequestParam param);

    /**
     * 获取音乐库
     */
    @POST("1107/c/liveapi/music/page")
    Observable<BaseResponse<BaseListResponse<MusicBean>>> getMusicPage(@Body BasePageListParam param);

    /**
     * 获取直播评论回复列表
     */
    @POST("1107/c/liveapi/comment/commentreply")
    Observable<BaseResponse<List<ReportCommentEntity>>> getCommentreply(@Body CommentListRequestParam param);

    /**
     * 获取资讯评论列表首页
     */
    @GET()
    Observable<BaseResponse<String>> getNewsCommentListIndex(@Url String url);

    /**
     * 获取资讯评论列表
     */
    @POST("1107/n/newsapi/news-detail/newscomment")
    Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(@Body CommentListRequestParam param);

    /**
     * 获取活动投稿评论列表
     */
    @POST("1107/a/activityapi/solicitation/comment/page")
    Observable<BaseResponse<CollectCommentComplexEntity>> getSolicitationCommentList(@Body CommentListCollectionParam param);

    /**
     * 获取资讯评论列表 静态
     */
    @GET()
    Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(@Url() String url);

    /**
     * 获取直播首页
     */
    @POST("1107/c/liveapi/live/scenedetail")
    Observable<BaseResponse<LiveMainEntity>> liveBaseInfo(@Body ReportListRequestParam param);

    /**
     * 获取直播首页配置首页
     */
    @GET()
    Observable<BaseResponse<String>> liveBaseInfoIndex(@Url String url);


    /**
     * 获取直播首页 静态
     */
    @GET()
    Observable<BaseResponse<LiveMainEntity>> liveBaseInfoJson(@Url() String url);

    /**
     * 获取多报道列表
     */
    @POST("1107/c/liveapi/live/multiReportlist")
    Observable<BaseResponse<List<LiveItemEntity>>> multiReportList(@Body ReportListRequestParam param);

    /**
     * 获取多报道列表 静态
     */
    @GET()
    Observable<BaseResponse<List<LiveItemEntity>>> multiReportListJson(@Url() String url);

    /**
     * 记者列表
     */
    @POST("1107/c/liveapi/live/reportlist")
    Observable<BaseResponse<LiveMainEntity>> reportList(@Body ReportListRequestParam param);

    /**
     * 记者列表 静态首页
     */
    @GET()
    Observable<BaseResponse<LiveReportListUrls>> reportListIndex(@Url() String url);

    /**
     * 记者列表 静态
     */
    @GET()
    Observable<BaseResponse<LiveMainEntity>> reportListJson(@Url() String url);


    /**
     * 直播数据更新
     */
    @POST("1107/c/liveapi/live/updatelivestate")
    Observable<BaseResponse<MediaData>> updateLiveState(@Body LiveStateUpdateRequestParamter param);


    /**
     * 获取积分码
     */
    @POST("1107/c/integralapi/askuser/scorecode")
    Observable<BaseResponse<List<ScoreCodeEntity>>> scoreCode();

    /**
     * 打赏用户
     */
    @POST("1107/c/integralapi/askuser/reward")
    Observable<BaseResponse<Boolean>> reward(@Body ReportRewardParam param);


    /**
     * 获取直播频道数据
     */
    @GET()
    Observable<BaseResponse<List<NewsEntity>>> getLiveChannelJson(@Url() String url);

    /**
     * 获取直播频道首页
     */
    @GET()
    Observable<BaseResponse<List<String>>> getLiveChannelIndex(@Url() String url);

    /**
     * 记者详情
     */
    @POST("1107/c/liveapi/live/reportdetail")
    Observable<BaseResponse<ReportDetailEntity>> reportDetail(@Body ReportDetailParam param);

    /**
     * 记者详情 静态
     */
    @GET()
    Observable<BaseResponse<ReportDetailEntity>> reportDetailJson(@Url() String url);

    /**
     * 新增记者报道活动
     */
    @POST("1107/c/liveapi/live/addLiveReport")
    Observable<BaseResponse<ReportLiveCreateEntity>> addLivveReport(@Body ReportAddRequestParamter param);

    /**
     * 发布报道
     */
    @POST("1107/c/liveapi/live/addreport")
    Observable<BaseResponse> submitReport(@Body ReportAddRequestParamter param);


    /**
     * 获取地图报道点列表
     */
    @POST("1107/c/liveapi/live/point/reports")
    Observable<BaseResponse<List<LiveItemEntity>>> getPointReports(@Body MapReportParam param);


    /**
     * 获取地图报道点列表 静态
     */

    @GET()
    Observable<BaseResponse<List<LiveItemEntity>>> getPointReports(@Url() String json);

    /**
     * 获取相关直播列表
     */
    @POST("1107/c/liveapi/live/reportlistrelevant")
    Observable<BaseResponse<RelativeLiveEntity>> liveRelativePartners(@Body RelativeLiveParam param);

    /***
     * 支持记者
     */
    @POST("1107/u/userdataapi/userQuestion/support")
    Observable<BaseResponse<Boolean>> supportReport(@Body ReportSupportParam param);

    /**
     * 举报/投诉
     */
    @POST("1107/u/userdataapi/userComment/addCommentInform")
    Observable<BaseResponse> commentcomplaint(@Body ComplaintRequestParam param);


    /***
     * 获取问题列表
     */
    @POST("1107/u/userdataapi/userQuestion/getAskList")
    Observable<BaseResponse<BaseListResponse<ReportAskItemEntity>>> askJornerQuestionList(@Body AskJornerQuestionParam param);

    /**
     * 获取记者报道信息
     */
    @POST("1107/c/liveapi/live/getreportinfo")
    Observable<BaseResponse<LiveItemEntity>> getReportInfo(@Body ReportInfoParam param);

    /**
     * 提交问题
     */
    @POST("1107/u/userdataapi/userQuestion/addAskReporter")
    Observable<BaseResponse> askReporter(@Body AskJornerListRequestParm param);

    /**
     * 回复问题
     */
    @POST("1107/u/userdataapi/userQuestion/submitOrRemoveReply")
    Observable<BaseResponse> replyQuestion(@Body JornerReplyQuestionParm param);

    /**
     * 获取我的评论
     */
    @POST("1107/u/userdataapi/userComment/myUserComment")
    Observable<BaseResponse<BaseListResponse<ReportCommentEntity>>> myCommentList(@Body BasePageListParam param);
}
