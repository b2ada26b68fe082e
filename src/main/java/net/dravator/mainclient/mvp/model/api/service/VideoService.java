/*
 * Declares three Retrofit POST endpoints for video data. Each sends its parameter object as the
 * request body and emits one BaseResult. The paths have no leading slash, so they are resolved
 * relative to the Retrofit base URL.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BasePageParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoListEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.VideoDetailParam;
import net.dravator.mainclient.mvp.model.entity.video.param.VideoRecParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * show 视频
 */
public interface VideoService {
    /**
     * 视频流
     */
    @POST("v600/news/videolist")
    Observable<BaseResult<VideoListEntity>> getVideoList(@Body BasePageParam param);


    /**
     * Uses the same v600/news prefix as the list call but returns a VideoDetailEntity built from a
     * VideoDetailParam body.
     */
    @POST("v600/news/videodetail")
    Observable<BaseResult<VideoDetailEntity>> getVideoDetail(@Body VideoDetailParam param);

    /**
     * Sits under v600/open instead of v600/news. Its result is typed as NewsMainEntity, not as a
     * video entity, so callers handle it like a news list.
     */
    @POST("v600/open/recommendvideolist")
    Observable<BaseResult<NewsMainEntity>> getRecVideo(@Body VideoRecParam param);
}
