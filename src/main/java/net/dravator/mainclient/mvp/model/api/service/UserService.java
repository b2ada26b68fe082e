/*
 * Declares the Retrofit endpoints for account and user data: sign-in by password, verification
 * code or third-party account, sign-out and account cancellation, profile and avatar updates,
 * favourites, reports, likes, points, push settings and token renewal. Every method is a POST with
 * a relative path, so Retrofit resolves it against the base URL of the Retrofit instance that
 * builds this interface. Request data travels in a single parameter object marked @Body, and
 * whatever converter that instance registers serialises it. Most replies come wrapped in
 * BaseResponse. Paged lists that take BasePageListParam also nest BaseListResponse inside that
 * wrapper.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.SaveColumnIdsReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.param.ThirdAuthParam;
import net.dravator.mainclient.mvp.model.entity.user.AccountCancellationEntity;
import net.dravator.mainclient.mvp.model.entity.user.GradeRuleEnity;
import net.dravator.mainclient.mvp.model.entity.user.IntegralWorkEntity;
import net.dravator.mainclient.mvp.model.entity.user.InternationPhone;
import net.dravator.mainclient.mvp.model.entity.user.LoginOutEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.OrderAndPraiseData;
import net.dravator.mainclient.mvp.model.entity.user.PointsBuryEntity;
import net.dravator.mainclient.mvp.model.entity.user.PushMsgChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.ReporterRankingEntity;
import net.dravator.mainclient.mvp.model.entity.user.SpeechTokenInfo;
import net.dravator.mainclient.mvp.model.entity.user.TokenInfo;
import net.dravator.mainclient.mvp.model.entity.user.UploadImageEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserAskReplyNumEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserGradeEnity;
import net.dravator.mainclient.mvp.model.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.mvp.model.entity.user.param.AccountNewsPushParam;
import net.dravator.mainclient.mvp.model.entity.user.param.AccountNewsPushSetParam;
import net.dravator.mainclient.mvp.model.entity.user.param.BindingPhoneParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ChangeAttentionRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.ChangePhoneParam;
import net.dravator.mainclient.mvp.model.entity.user.param.CollectionDelRequestParamters;
import net.dravator.mainclient.mvp.model.entity.user.param.DelCollectionProgramsParam;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.LoginRequestParam;
import net.dravator.mainclient.mvp.model.entity.user.param.LogoutParam;
import net.dravator.mainclient.mvp.model.entity.user.param.MyProblemListRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.PointsBuryParams;
import net.dravator.mainclient.mvp.model.entity.user.param.QuickLoginParam;
import net.dravator.mainclient.mvp.model.entity.user.param.QuickLogoutParam;
import net.dravator.mainclient.mvp.model.entity.user.param.RewardUserParam;
import net.dravator.mainclient.mvp.model.entity.user.param.STSParam;
import net.dravator.mainclient.mvp.model.entity.user.param.SolicitationCommentParam;
import net.dravator.mainclient.mvp.model.entity.user.param.SupportParam;
import net.dravator.mainclient.mvp.model.entity.user.param.SupportUserParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ThreeLoginParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UpHeadParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UpPasswordParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UpdateUserStateRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.UserHomeRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.UserNewsListRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.UserSuggessParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UserUpdateInfoParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService {

    /**
     * 用户用户名密码登录
     */
    @POST("1107/u/userapi/user/login")
    Observable<BaseResponse<UserEntity>> login(@Body LoginRequestParam param);
    /**
     * 校验用户是否登录
     */
    @POST("1107/u/userapi/user/checklogin")
    Observable<BaseResponse<LoginOutEntity>> checkHaveLogined();


    /**
     * 退出登录
     */
    @POST("1107/u/userapi/user/quitlogin")
    Observable<BaseResponse<LoginOutEntity>> loginOut();



    /**
     * 注销
     */
    @POST("1107/u/userapi/v708/user/logout")
    Observable<BaseResponse<AccountCancellationEntity>>  logout(@Body LogoutParam logoutParam);



    /**
     * 获取验证码
     */
    @POST("1107/u/userapi/user/getVerifyCode")
    Observable<BaseResponse> getVerifyCode(@Body GetVerifyCodeParam getVerifyCodeParam);


    /**
     * 手机验证码登录
     */
    @POST("1107/u/userapi/user/quickLogin")
    Observable<BaseResponse<UserEntity>> quickLogin(@Body QuickLoginParam quickLoginParam);
    /**
     * 修改密码
     */
    @POST("1107/u/userapi/user/upPassword")
    Observable<BaseResponse<String>> updatePassword(@Body UpPasswordParam upPasswordParam);
    /**
     * 获取手机的国家区号列表
     */
    @POST("1107/u/userapi/user/getinternationalcode")
    Observable<BaseResponse<ArrayList<InternationPhone>>> getCountry();

    /**
     * 三方授权
     */
    @POST("1107/u/userapi/user/thirdparty/authorize")
    Observable<BaseResponse<Boolean>> authorize(@Body ThirdAuthParam request);

    /**
     * 三方授权校验
     */
    @POST("1107/u/userapi/user/thirdparty/authorizeverify")
    Observable<BaseResponse<Boolean>> authorizeverify(@Body ThirdAuthParam request);

    /**
     * 获取第三方用户信息
     */
    @POST("1107/u/userapi/user/thirdparty/userinfo")
    Observable<String> userinfo(@Body ThirdAuthParam request);

    /**
     * 三方登录
     */
    @POST("1107/u/userapi/user/regthird")
    Observable<BaseResponse<UserEntity>> login_three_account(@Body ThreeLoginParam request);

    /**
     * 获取user对应的问题
     */
    @POST("1107/u/userdataapi/userQuestion/getAskUser")
    Observable<BaseResponse<BaseListResponse<MyQuestionChildEntity>>> getMyQuestionList(@Body MyProblemListRequestParamter request);

    /**
     * 用户问政状态更新
     */
    @POST("1107/u/userdataapi/userQuestion/upAskUserState")
    Observable<BaseResponse<String>> requestUserAskState(@Body UpdateUserStateRequestParamter request);

    /**
     * 用户关注或者取消关注
     */
    @POST("1107/u/userdataapi/cmsAttention/attentionOrCancel")
    Observable<BaseResponse<String>> userChangeAttention(@Body ChangeAttentionRequestParamter request);
    /**
     * 根据用户id获取个人信息
     */
    @POST("1107/u/userdataapi/userUserInfo/getUserHomeInfo")
    Observable<BaseResponse<UserHomeInfoBean>> getUserHomeInfo(@Body UserHomeRequestParamter request);

    /**
     * 修改个人信息
     */
    @POST("1107/u/userdataapi/userUserInfo/upData")
    Observable<BaseResponse<String>> updateUserInfo(@Body UserUpdateInfoParam request);

    /**
     * 上传用户头像
     */
    @POST("1107/u/userdataapi/userUserInfo/upHead")
    Observable<BaseResponse<UploadImageEntity>> upDateUserHead(@Body UpHeadParam request);

    /**
     * 修改手机号
     */
    @POST("1107/u/userapi/user/changePhone")
    Observable<BaseResponse<String>> changePhone(@Body ChangePhoneParam upPasswordParam);
    /**
     * 用户建议反馈
     */
    @POST("1107/u/userdataapi/userSugges/feedback")
    Observable<BaseResponse<String>> sendSuggest(@Body UserSuggessParam request);
    /**
     * 获取用户收藏的新闻列表
     */
    @POST("1107/u/userdataapi/cmsCollection/listUserCollection")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getCollectionList(@Body BasePageListParam request);

    /**
     * 获取用户收藏的节目列表
     */
    @POST("1107/u/userdataapi/zone/collect/list")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getCollectionProgramList(@Body BasePageListParam request);


    /**
     * 批量删除收藏新闻
     */
    @POST("1107/u/userdataapi/cmsCollection/upUserCollection")
    Observable<BaseResponse> delColectionNews(@Body CollectionDelRequestParamters request);


    /**
     * 批量删除节目收藏
     */
    @POST("1107/u/userdataapi/zone/collect/cancel/batch")
    Observable<BaseResponse> delCollectionPrograms(@Body DelCollectionProgramsParam request);

    /**
     * 获取用户扩展信息
     */
    @POST("1107/u/userdataapi/userUserInfo/getUserExtendsInfo")
    Observable<BaseResponse<UserAskReplyNumEntity>> getExtendInfo();
    /**
     * 获取记者主页的新闻列表
     */
    @POST("1107/u/userdataapi/userUserInfo/userHomeNews")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getJiZheNewsList(@Body UserNewsListRequestParamter request);

    /**
     * 获取我的报道列表
     */
    @POST("1107/u/userdataapi/cmsLive/myReportList")
    Observable<BaseResponse<BaseListResponse<LiveItemEntity>>> getMyReportList(@Body BasePageListParam request);

    /**
     * 获取STS授权
     */
    @POST("1107/c/handshootapi/upload/sts/authorize")
    Observable<BaseResponse<Object>> sts(@Body STSParam stsParam);

    /**
     * 获取STS授权
     */
    @POST("1107/c/handshootapi/upload/sts/authorize")
    Call<String> stsCall(@Body STSParam stsParam);

    /**
     * 获取用户行为数据
     */
    @POST("1107/u/userdataapi/userUserInfo/getUserBehavior")
    Observable<BaseResponse<OrderAndPraiseData>> getUserBehavior();

    /**
     * 获取记者人气排行
     */
    @POST("1107/u/userdataapi/userUserInfo/popularityReporter")
    Observable<BaseResponse<BaseListResponse<ReporterRankingEntity>>> popularityReporter(@Body BasePageListParam request);

    /**
     * 获取记者本周人气排行
     */
    @POST("1107/u/userdataapi/user/reporter-week-popularity")
    Observable<BaseResponse<BaseListResponse<ReporterRankingEntity>>> weekPopularityReporter(@Body BasePageListParam request);
    /**
     * 添加征集评论
     */
    @POST("1107/a/activityapi/solicitation/comment/add")
    Observable<BaseResponse> addSolicitationComment(@Body SolicitationCommentParam request);


    /**
     * 获取推送消息列表
     */
    @POST("1107/u/dataapi/push/pushlist")
    Observable<BaseResponse<BaseListResponse<PushMsgChildEntity>>> getPushList(@Body BasePageListParam request);
    /**
     * 点赞
     */
    @POST("1107/u/userdataapi/cmsSupport/support")
    Observable<BaseResponse<Boolean>> support(@Body SupportUserParam request);

    /**
     * 直播点赞
     */
    @POST("1107/u/userdataapi/cmsLive/addLiveSupport")
    Observable<BaseResponse<Boolean>> addSupport(@Body SupportParam request);

    /**
     * 查询积分任务
     */
    @POST("1107/c/integralapi/user/getIntegralWork")
    Observable<BaseResponse<ArrayList<IntegralWorkEntity>>> getIntegralWork(@Body BaseCommonParam request);


    /**
     * 查询积分等级的说明
     */
    @POST("1107/c/integralapi/user/getIntegralRange")
    Observable<BaseResponse<ArrayList<GradeRuleEnity>>> getIntegralRange(@Body BaseCommonParam request);

    /**
     * 获取用户积分信息
     */
    @POST("1107/c/integralapi/user/getUserIntegral")
    Observable<BaseResponse<UserGradeEnity>> getUserIntegral();

    /**
     * 增加积分
     */
    @POST("1107/c/integralapi/user/add-integral")
    Observable<BaseResponse<PointsBuryEntity>> pointsBury(@Body PointsBuryParams param);
    /**
     * 获取最新的token
     */
    @POST("1107/u/userapi/user/token/refresh")
    Observable<BaseResponse<TokenInfo>>getNewToken();

    /**
     * 获取语音服务的token
     */
    @POST("1107/c/appapi/voice/token")
    Observable<BaseResponse<SpeechTokenInfo>>getNewALiSpeechToken();

    /**
     * 获取推送配置
     */
    @POST("1107/c/appapi/v600/push/config/getPushConfig")
    Observable<BaseResponse<Integer>>allAccountPushConfig(@Body AccountNewsPushParam param);

    /**
     * 设置推送配置
     */
    @POST("1107/c/appapi/v600/push/config/pushConfig")
    Observable<BaseResponse<Boolean>>setAllAccountPushConfig(@Body AccountNewsPushSetParam param);

    /**
     * 奖励另一个用户
     */
    @POST("1107/c/integralapi/user/reward")
    Observable<BaseResponse<Boolean>>rewardUser(@Body RewardUserParam param);
    /**
     * 保存栏目排序
     */
    @POST("1107/c/youthapi/column/orderColumns")
    Observable<BaseResponse<String>>saveColumnsIds(@Body SaveColumnIdsReqParamter param);


    /**
     * 快速注销账号
     */
    @POST("1107/u/userapi/v708/user/quickLogout")
    Observable<BaseResponse<AccountCancellationEntity>>quickLogout(@Body QuickLogoutParam param);

    /**
     * 绑定手机号
     */
    @POST("1107/u/userapi/user/bindingPhone")
    Observable<BaseResponse<UserEntity>>bindingPhone(@Body BindingPhoneParam param);
}
