/*
 * Loads one page of the video list in the background. The parameters given at construction are
 * stamped with BaseAction's current page, sent through VideoResponse, and the resulting
 * ResultModel<VideoListBean> is reported through update.
 */
package net.dravator.mainclient.action.video;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.video.VideoListBean;
import net.dravator.mainclient.web.Video.VideoResponse;

/**
 * 视频列表
 */
public class VideoAction extends BaseAction {

    private BaseRequestParamters requestParamter = null;

    public VideoAction(Context context) {
        super(context);
        response = new VideoResponse();
    }

    public VideoAction(Context context, BaseRequestParamters requestParamter) {
        this(context);
        this.requestParamter = requestParamter;
    }

    @Override
    protected void doInbackground() {
        // With no parameters, null is reported and no request is made, so listeners must accept a
        // null result.
        if (requestParamter == null) {
            update(null);
            return;
        }
        // The page number is overwritten in the shared parameter object on every run, so any page
        // the caller set is replaced by getCurrentPage.
        requestParamter.setPn(getCurrentPage());
        ResultModel<VideoListBean> resultModel = ((VideoResponse) response).requestVideoList(requestParamter);
        update(resultModel);
    }

}
