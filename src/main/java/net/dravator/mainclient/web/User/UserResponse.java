/*
 * Sends login, registration, password, profile, follow and user-home requests. Each method passes
 * the caller's parameters straight to HttpDac with the class of the expected payload. Every
 * request is posted, and each non-empty reply is cached under the action URL plus the parameter
 * string. When the device is offline or a reply is empty, a copy cached earlier for the same key
 * is parsed instead. Single objects come back in a ResultModel and lists in a ResultModelList.
 */
package net.dravator.mainclient.web.User;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.user.UploadImageEntity;
import net.dravator.mainclient.entity.user.UserAskReplyNumBean;
import net.dravator.mainclient.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.v4user.entity.AttentionEntity;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * @ClassName: UserResponse
 * @Description: 用户接口
 */

public class UserResponse extends WebBaseResponse
{

    /**
     * 登录 user/login
     * 
     * @param parameter
     * @return
     */
    public ResultModel<UserModel> login(BaseRequestParamters parameter)
    {
        // Because HttpDac caches each non-empty reply, an offline login with the same parameters
        // can return the earlier cached UserModel reply.
        return HttpDac.requestData(parameter, UserModel.class);
    }

    /**
     * 注册 /user/register
     * 
     * @param parameter
     * @return
     */
    public ResultModel<UserModel> register(BaseRequestParamters parameter)
    {
        // Registration expects the same UserModel payload as login.
        return HttpDac.requestData(parameter, UserModel.class);
    }

    /**
     * 重设置密码
     * 
     * @param parameter
     * @return
     */
    public ResultModel<String> updatePwd(BaseRequestParamters parameter)
    {
        // Only a string payload comes back, so success is read from the result state.
        return HttpDac.requestData(parameter, String.class);
    }

    /**
     * 忘记密码
     * 
     * @param parameter
     * @return
     */
    public ResultModel<String> forgetPwd(BaseRequestParamters parameter)
    {
        // Same shape as updatePwd; the two differ only in the action URL carried by the
        // parameters.
        return HttpDac.requestData(parameter, String.class);
    }

    /**
     * 修改头像
     * 
     * @param parameter
     * @return
     */
    public ResultModel<UploadImageEntity> submitHeadImg(BaseRequestParamters parameter) 
    {
        // The reply is parsed into an UploadImageEntity rather than a plain string.
        return HttpDac.requestData(parameter, UploadImageEntity.class);
    }

    /**
     * 用户修改个人信息 修改用户信息 帐号标识，头像，昵称，邮箱，真实姓名，性别，地址，二维消息，个性签名全都放到LOL里面去了
     * action=user/update
     * 
     * @param parameter
     * @return
     */
    public ResultModel<String> updatePersonInfo(BaseRequestParamters parameter)
    {
        // All profile fields travel inside the one parameter object; this method adds nothing to
        // it.
        return HttpDac.requestData(parameter, String.class);
    }

    /**
     * 用户主页用户详情
     * 
     * @param parameter 参数为：user_id
     * @return
     */
    public ResultModel<UserHomeInfoBean> requestUserHomeInfo(BaseRequestParamters parameter)
    {
        // The user_id goes in the parameters, so each user's home info is cached under its own
        // key.
        return HttpDac.requestData(parameter, UserHomeInfoBean.class);
    }

    /**
     * 用户主页关注列表数据
     * 
     * @param parameter 参数为：user_id
     * @return
     */
    public ResultModelList<AttentionEntity> requestUserAttentionList(BaseRequestParamters parameter)
    {
        // Parsed as a list of AttentionEntity items through the list path.
        return HttpDac.requestDatalist(parameter, AttentionEntity.class);
    }

    /**
     * 粉丝点赞接口 fansType 的值1 表示关注 2表示取消关注
     * 
     * @param parameter
     * @return
     */
    public ResultModel<String> changeUserAttention(BaseRequestParamters parameter)
    {
        // The follow or unfollow choice travels in the parameters; only a string result comes
        // back.
        return HttpDac.requestData(parameter, String.class);
    }

    /**
     * 记者回答条数
     * 
     * @param paramters
     * @return
     */
    public ResultModel<UserAskReplyNumBean> requestAskReplyNum(BaseRequestParamters paramters)
    {
        // The count arrives wrapped in a UserAskReplyNumBean.
        return HttpDac.requestData(paramters, UserAskReplyNumBean.class);
    }

    /**
     * 记者文章列表
     * 
     * @param parameter
     * @return
     */
    public ResultModelList<LiveItemEntity> getUserReport(BaseRequestParamters parameter)
    {
        // Items are parsed as LiveItemEntity.
        return HttpDac.requestDatalist(parameter, LiveItemEntity.class);
    }

    /**
     * 用户主页普通新闻
     * 
     * @param parameter
     * @return
     */
    public ResultModelList<NewsEntity> requestUserNewList(BaseRequestParamters parameter)
    {
        // Items are parsed as NewsEntity.
        return HttpDac.requestDatalist(parameter, NewsEntity.class);
    }
}
