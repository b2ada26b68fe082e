/*
 * Sends comment, question, suggestion, message and share requests and parses the replies into
 * result wrappers. Most methods hand a parameter object and a result class to HttpDac, which picks
 * the endpoint from the object, posts it and falls back to cached JSON. submitComment,
 * getCommentModeList and addMessage build form strings themselves and post them through the
 * inherited webRequest. askInfo also uses that webRequest directly. They then parse with
 * GsonTools. Every method is synchronous: it returns only after the request call has produced its
 * text.
 */
package net.dravator.mainclient.web.User;

import android.net.Uri;
import android.text.TextUtils;

import net.dravator.mainclient.action.sysconfig.CacheJsonAction;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.BaseListEntity;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.user.AskJornerListRequestParm;
import net.dravator.mainclient.entity.user.AskReplyDetailEntity;
import net.dravator.mainclient.entity.user.AskResultModle;
import net.dravator.mainclient.entity.user.CommentModel;
import net.dravator.mainclient.entity.user.MessageEntity;
import net.dravator.mainclient.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.entity.user.ShareEventRequestParmter;
import net.dravator.mainclient.entity.video.VideoListBean;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * @Description: 评论
 */

public class InterActResponse extends WebBaseResponse
{

    /**
     * 新闻评论数据
     *
     * @param id docId / liveId / topicId
     * @param doctype 1：普通新闻/综合列表类   2：专题类
     */
    public BaseElementEntity<ReportCommentEntity> submitComment(String id, String content,
            int doc_source, int doctype)
    {
        // Only content is URI-encoded, so a comment such as "a&b" is sent as "a%26b" and cannot
        // split into an extra form field. id and the two numbers are inserted as given. There is
        // no network-status check here, so the post is attempted whatever the connection state.
        String json = webRequest.doPost_V2("comment/addComment",
                "id=" + id + "&content=" + Uri.encode(content) + "&commtype=" + doc_source + "&doctype=" + doctype);
        // The raw reply is logged before it is checked, including an empty one.
        LogXhs.i("INFO", json);
        // A null or empty reply returns null without parsing. A non-empty reply is parsed without
        // checking its success state, so callers must inspect the entity themselves.
        if (!TextUtils.isEmpty(json))
        {
            return GsonTools.getObject(json,
                    BaseElementEntity.class, ReportCommentEntity.class);
        }
        return null;

    }

    /**
     * 根据docid 获取评论
     *
     * @param docid
     * @param doctype
     * @param loadtype 获取评论的方式 1顶部 2上翻 3下翻
     * @param lastcommid 根据loadtype不同默认为0：顶部 最后一条评论的id:上翻 第一条评论的id:下翻
     * @return
     */
    public BaseListEntity<CommentModel> getCommentModeList(String docid, String doctype,
            String loadtype, String lastcommid)
    {
        String json = "";
        // When offline, json stays "" and no request is made; that empty text still goes to the
        // parser below.
        if (NetWork.getNetworkStatus())
        {
            // For a first load from the top, loadtype "1" pairs with lastcommid "0". For paging,
            // the edge comment's id is passed instead.
            json = webRequest.doPost_V2("user/commentlist", "docid=" + docid + "&doctype=" + doctype
                    + "&loadtype=" + loadtype + "&lastcommid=" + lastcommid);

        }

        BaseListEntity<CommentModel> baseModeList = GsonTools.getObject(json, BaseListEntity.class,
                CommentModel.class);
        // Returns null both when parsing yields nothing and when the server reports failure, so
        // callers cannot tell the two apart.
        if (baseModeList != null && baseModeList.isSuccState())
            return baseModeList;
        else
            return null;
    }

    /**
     * 意见建议
     *
     * @return
     */
    public ResultModel<String> submitSuggess(BaseRequestParamters parameter)
    {
        // As with the other HttpDac delegations below, the endpoint is chosen by the action URL
        // inside the parameters, not by this method.
        return HttpDac.requestData(parameter, String.class);
    }

    /**
     * 记者来说提交问题
     */
    public ResultModelList<AskReplyDetailEntity> subAsk(BaseRequestParamters paramters)
    {
        return HttpDac.requestDatalist(paramters, AskReplyDetailEntity.class);
    }

    /**
     * 记者来说结果接口
     * 
     * @param parameter
     * @return
     */
    public ResultModelList<AskReplyDetailEntity> jornerListAnswerQ(BaseRequestParamters parameter)
    {
        return HttpDac.requestDatalist(parameter, AskReplyDetailEntity.class);
    }

    /**
     * 记者来说列表
     * 
     * @param parameter
     * @return
     */
    public ResultModelList<ReportAskItemEntity> getAskList(BaseRequestParamters parameter)
    {
        return HttpDac.requestDatalist(parameter, ReportAskItemEntity.class);
    }

    /**
     * 获取问题详情
     * 
     * @param requestParmater
     * @return
     */
    public AskResultModle askInfo(AskJornerListRequestParm requestParmater)
    {
        String json = "";
        if (NetWork.getNetworkStatus())
        {
            // This posts the parameter object directly, so unlike the HttpDac paths the reply is
            // never cached and never replaced from cache.
            json = webRequest.doPost(requestParmater);
        }
        // No success-state filter is applied; the parsed model is returned as it is.
        return GsonTools.getObject(json, AskResultModle.class);
    }

    /** ############用户相关################ **/

    /**
     * 获取评论
     * 
     * @param parameter
     * @return
     */
    public ResultModelList<ReportCommentEntity> getReportComment(BaseRequestParamters parameter)
    {
        // Comment lists go through HttpDac's list path, so an offline call may return a previously
        // cached page.
        return HttpDac.requestDatalist(parameter, ReportCommentEntity.class);
    }

    /**
     * 添加评论
     * 
     * @param parameter
     * @return
     */
    public ResultModel<String> commentAdd(BaseRequestParamters parameter)
    {
        return HttpDac.requestData(parameter, String.class);
    }
    
    /**
     * 评论举报
     * 
     * @param parameter
     * @return
     */
    public ResultModel<String> commentcomplaint(BaseRequestParamters parameter)
    {
        return HttpDac.requestData(parameter, String.class);
    }
    

    /**
     * 提交信息
     * 
     * @param body
     * @return
     */

    public BaseElementEntity<MessageEntity> addMessage(String body)
    {
        // A new cache helper is created per call; nothing is kept between calls.
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        String json = "";
        if (NetWork.getNetworkStatus())
        {
            // The same body string is sent as the request and used below as the cache key.
            json = webRequest.doPost_V2("live/addmessage", body);

            // An empty reply is not replaced by the cached copy. This differs from
            // HttpDac: here the cache is never read, so offline nothing is returned.
            if (!TextUtils.isEmpty(json))
            {
                cacheNewsAction.cacheJson(body, json);
            }
        }
        BaseElementEntity<MessageEntity> entity = GsonTools.getObject(json,
                BaseElementEntity.class, MessageEntity.class);
        // As in getCommentModeList, a failed reply and an unparsable one both become null.
        if (entity != null && entity.isSuccState())
            return entity;
        else
            return null;
    }

    public ResultModelList<MessageEntity> getMessageList(BaseRequestParamters parameter)
    {
        // Returns the message list wrapped in ResultModelList, with HttpDac's cache fallback when
        // offline or when the reply is empty.
        return HttpDac.requestDatalist(parameter, MessageEntity.class);
    }

    /**
     * 用户提问相关列表
     * 
     * @param parameter
     * @return
     */

    public ResultModelList<MyQuestionChildEntity> getUserAskList(BaseRequestParamters parameter)
    {
        return HttpDac.requestDatalist(parameter, MyQuestionChildEntity.class);
    }

    /**
     * 评论点赞接口
     * 
     * @param paramters
     * @return
     */
    public ResultModel<String> requestUserAskState(BaseRequestParamters paramters)
    {
        // Only a string payload is expected back, so the caller reads the result state rather than
        // a data object.
        return HttpDac.requestData(paramters, String.class);
    }

    /**
     * app分享事件提交
     */
    public void getUserShare(ShareEventRequestParmter requestParmater)
    {
        // The result is discarded. The call is still synchronous and still caches a non-empty
        // reply through HttpDac.
        HttpDac.requestData(requestParmater, String.class);
    }
}
