/*
 * Declares Retrofit POST endpoints for an audio index, audio pages, details, channels, zone
 * carousel items and an integral exchange log. Each returns an RxJava Observable of a
 * BaseResponse. Paths are relative, so Retrofit resolves them against the client's base URL. The
 * configured converter serializes each @Body parameter.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.user.ExchangeRecord;
import net.dravator.mainclient.mvp.model.entity.voice.AiCarouselItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioIndex;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.param.AiAudioParam;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioChannel;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioPageParam;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioSpecialParam;
import net.dravator.mainclient.mvp.model.entity.voice.param.IdsParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AudioFMService {
    @POST("1107/c/knowledgeapi/fm/index")
    Observable<BaseResponse<AudioIndex>> getAudioIndex();

    /**
     * Shares AudioPageParam and the paged BaseListResponse<AudioItem> shape with getAudioPage, so
     * the same paging handling fits both.
     */
    @POST("1107/c/knowledgeapi/fm/index/more")
    Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioIndexMore(@Body AudioPageParam param);

    @POST("1107/c/knowledgeapi/fm/page")
    Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioPage(@Body AudioPageParam param);

    /**
     * Uses AudioSpecialParam instead of AudioPageParam but returns the same paged AudioItem list.
     */
    @POST("1107/c/knowledgeapi/fm/audio/page")
    Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioSpecialPage(@Body AudioSpecialParam param);

    /**
     * Fetches one detail by IdParam. getAudioDetailList below fetches several at once by IdsParam
     * and returns a plain list.
     */
    @POST("1107/c/knowledgeapi/fm/detail")
    Observable<BaseResponse<AudioDetailData>> getAudioDetail(@Body IdParam novelIdParam);

    @POST("1107/c/knowledgeapi/fm/details")
    Observable<BaseResponse<List<AudioDetailData>>> getAudioDetailList(@Body IdsParam idsParam);

    @POST("1107/c/knowledgeapi/fm/channel/list")
    Observable<BaseResponse<List<AudioChannel>>> channelList(@Body IdParam idParam);

    /**
     * Takes no body, so this POST is sent without request content.
     */
    @POST("1107/c/knowledgeapi/zone/audio/list")
    Observable<BaseResponse<List<AiCarouselItem>>> getAiCarousel();

    @POST("1107/c/knowledgeapi/zone/audio/news/list")
    Observable<BaseResponse<List<AudioItem>>> getAiAudioList(@Body AiAudioParam param);

    /**
     * Sits under the integral API path rather than the knowledge API, and pages with the generic
     * BasePageListParam.
     */
    @POST("1107/c/integralapi/askuser/integral/log")
    Observable<BaseResponse<BaseListResponse<ExchangeRecord>>> getExchangeRecord(@Body BasePageListParam param);
}
