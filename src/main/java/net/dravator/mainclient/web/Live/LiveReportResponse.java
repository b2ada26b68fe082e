/*
 * Wraps the live-broadcast and on-site report server calls for the client. Most methods pass a
 * request-parameter object and an entity class to HttpDac.requestData or HttpDac.requestDatalist
 * and return the typed single or list result unchanged. Two methods instead post a raw parameter
 * string through the inherited webRequest.doPost_V2 and parse the reply with GsonTools.
 * submitXianChang posts to "live/addscene" without any cache. getNewsLive posts to "lives" and
 * falls back to a CacheJsonAction copy when offline or when the reply is empty. The class keeps no
 * fields of its own, and each call builds its own cache helper.
 */
package net.dravator.mainclient.web.Live;

import android.text.TextUtils;

import net.dravator.mainclient.action.sysconfig.CacheJsonAction;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.LiveAppointmentBean;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.entity.live.LiveMainEntity;
import net.dravator.mainclient.entity.live.LiveStateUpdateRequestParamter;
import net.dravator.mainclient.entity.live.MyLiveItemEntity;
import net.dravator.mainclient.entity.live.ReportAddRequestParamter;
import net.dravator.mainclient.entity.live.ReportDetailEntity;
import net.dravator.mainclient.entity.live.SubRelativeLiveBean;
import net.dravator.mainclient.entity.live.UploadVideoUpdateJobBean;
import net.dravator.mainclient.entity.live.VideoReviewBean;
import net.dravator.mainclient.entity.news.NewsLiveDetailEntity;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

public class LiveReportResponse extends WebBaseResponse {
   
    /**
     * 直播盖澜数据请求
     * 
     * @param requestParamter
     * @return
     */
    public ResultModel<LiveMainEntity> requestGaiLan(
            BaseRequestParamters requestParamter) {
        return HttpDac.requestData(requestParamter, LiveMainEntity.class);
    }
    /**
     * 直播状态修改接口
     * 
     */
    public ResultModel<String> updateLieState(
            LiveStateUpdateRequestParamter requestParamter) {
        return HttpDac.requestData(requestParamter, String.class);
    }
    
    /**
     * 视屏直播状态获取接口
     * 
     */
    public ResultModel<LiveItemEntity> getVideoReportState(
            BaseRequestParamters requestParamter) {
        // Unlike the other single-entity calls here, this one passes "post" as a third argument to
        // HttpDac.requestData.
        return HttpDac.requestData(requestParamter, LiveItemEntity.class,"post");
    }
    /**
     * 视频直播更新任务
     * @param requestParamter
     */
    public void updateLiveJob(UploadVideoUpdateJobBean requestParamter) {
        // The result is not returned, so Object.class serves only as a target type and callers
        // cannot see the outcome.
        HttpDac.requestData(requestParamter, Object.class);
    }
    /**
     * 现场报料数据请求
     * 
     * @param requestParamter
     * @return
     */
    public ResultModel<ReportDetailEntity> getLiveReportDetail(
            BaseRequestParamters requestParamter) {
        return HttpDac.requestData(requestParamter, ReportDetailEntity.class);
    }
    
    
    public BaseElementEntity<String> submitXianChang(String param) {
        // The caller's string is posted as-is, with no network check and no cache, so offline
        // behaviour depends entirely on doPost_V2.
        String result = webRequest.doPost_V2("live/addscene", param);
        // The reply is parsed as a BaseElementEntity with String data. Its state is not checked
        // here, so callers must inspect it themselves.
        BaseElementEntity<String> status = GsonTools.getObject(result,
                BaseElementEntity.class, String.class);
        return status;
    }
    
    /**
     * 报料提交
     * 
     * @param requestParamter
     * @return
     */
    public ResultModel<Integer> submitReport(
            ReportAddRequestParamter requestParamter) {
        return HttpDac.requestData(requestParamter, Integer.class);
    }
    public NewsLiveDetailEntity getNewsLive(String param, boolean isPush) {
        String result = null;
        NewsLiveDetailEntity mainEntity = null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        // A push-opened page always tries the network, even when NetWork reports offline.
        // Otherwise, offline reads the no-internet cache entry keyed by param.
        if (!NetWork.getNetworkStatus() && !isPush) {
            result = cacheNewsAction.getCacheNoInterent(param);
        } else {
            result = webRequest.doPost_V2("lives", param);
            if (!TextUtils.isEmpty(result)) {
                // The lifetime of 12 * 60 * 60 = 43200 is set before cacheJson so the stored copy
                // gets it rather than the helper's default.
                cacheNewsAction.setDefaultTime(12 * 60 * 60);
                cacheNewsAction.cacheJson(param, result);
            } else {
                // An empty network reply falls back to a stored copy, so a page loaded earlier can
                // still be shown.
                result = cacheNewsAction.getCacheNoInterent(param);
            }
        }
        mainEntity = GsonTools.getObject(result, NewsLiveDetailEntity.class);
        if (mainEntity != null) {
            // Only a state of exactly "success" is kept; any other state gives null, and so does a
            // failed parse.
            if (!mainEntity.getState().equals("success")) {
                mainEntity = null;
            }
        }
        return mainEntity;
    }
      
    public ResultModelList<MyLiveItemEntity> getMyLiveList (BaseRequestParamters requestParamter) {
        // List endpoints go through requestDatalist and return a ResultModelList rather than a
        // ResultModel.
        return HttpDac.requestDatalist(requestParamter, MyLiveItemEntity.class);
    }
    
    public ResultModelList<SubRelativeLiveBean> getRelativeLives (BaseRequestParamters requestParamter) {
        return HttpDac.requestDatalist(requestParamter,SubRelativeLiveBean.class);
    }
    
    /**
     * 根据 状态获取待直播/直播中/已经结束 的直播列表
     * @param requestParamter BaseRequestParamters
     * @return List
     */
    public ResultModelList<LiveAppointmentBean> getLiveAppintment (BaseRequestParamters requestParamter) {
        return HttpDac.requestDatalist(requestParamter, LiveAppointmentBean.class);
    }
    
    public ResultModel<String> submitLiveAppintment (BaseRequestParamters requestParamter) {
        // The appointment submission is read back as a ResultModel holding String data.
        return HttpDac.requestData(requestParamter, String.class);
    }
    
    public ResultModelList<VideoReviewBean> getReportVideoReviews (BaseRequestParamters requestParamter) {
        return HttpDac.requestDatalist(requestParamter,VideoReviewBean.class);
    }
}
