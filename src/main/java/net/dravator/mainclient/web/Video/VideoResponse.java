/*
 * Requests the video list, video detail and likes by handing parameters to HttpDac's single-object
 * request with the expected payload class. Replies are posted, cached, and read back from cache
 * when offline or empty.
 */
package net.dravator.mainclient.web.Video;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.video.VideoDetailBean;
import net.dravator.mainclient.entity.video.VideoListBean;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 视频栏目网络请求
 */
public class VideoResponse extends WebBaseResponse
{

    /**
     * @Description: 视频列表接口
     * @param parameter
     * @return
     */
    public ResultModel<VideoListBean> requestVideoList(BaseRequestParamters parameter)
    {
        // The whole list arrives as one VideoListBean inside a ResultModel, not through the list
        // path.
        return HttpDac.requestData(parameter, VideoListBean.class);
    }

    /**
     * 视频详情接口
     * 
     * @param parameter
     * @return
     */
    public ResultModel<VideoDetailBean> requestVideoDetail(BaseRequestParamters parameter)
    {
        return HttpDac.requestData(parameter, VideoDetailBean.class);
    }

    /**
     * 视频 点赞
     * 
     * @param parameter
     * @return
     */
    public ResultModel<Integer> requestAddSupport(BaseRequestParamters parameter)
    {
        // The payload is parsed as an Integer.
        return HttpDac.requestData(parameter, Integer.class);
    }
}
