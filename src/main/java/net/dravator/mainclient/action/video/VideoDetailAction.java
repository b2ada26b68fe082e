/*
 * Fetches a single video's details in the background through VideoResponse and reports the
 * ResultModel<VideoDetailBean> through update. Parameters come only from the two-argument
 * constructor and are sent unchanged, with no page number added.
 */
package net.dravator.mainclient.action.video;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.video.VideoDetailBean;
import net.dravator.mainclient.web.Video.VideoResponse;

public class VideoDetailAction extends BaseAction {

    private BaseRequestParamters requestParamter = null;

    public VideoDetailAction(Context context) {
        super(context);
        response = new VideoResponse();
    }

    public VideoDetailAction(Context context, BaseRequestParamters requestParamter) {
        this(context);
        this.requestParamter = requestParamter;
    }

    @Override
    protected void doInbackground() {
        // When constructed without parameters, the action reports null rather than requesting, so
        // listeners see null instead of a failed ResultModel.
        if(requestParamter == null){
            update(null);
            return;
        }
        ResultModel<VideoDetailBean> resultModel = ((VideoResponse) response).requestVideoDetail(requestParamter);
        update(resultModel);
    }

}
