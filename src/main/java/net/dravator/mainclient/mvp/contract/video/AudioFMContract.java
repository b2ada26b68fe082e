/*
 * Pairs a View of two render callbacks with a Model of three network calls for an audio list
 * screen. Each call returns an RxJava Observable whose BaseResponse wraps the payload. The
 * AudioIndex from the first Model call matches the first View callback, and the paged AudioItem
 * list matches the second. The carousel call has no matching View callback here.
 */
package net.dravator.mainclient.mvp.contract.video;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AiCarouselItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioIndex;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

/**
 * 声音fm列表页契约类
 */
public interface AudioFMContract {

    /**
     * Render side: its parameter types match the payloads unwrapped from the Model's responses.
     */
    interface View extends IView {

        /**
         * 首次加载数据的渲染
         * @param audioIndex
         */
        void getAudioIndex(AudioIndex audioIndex);

        /**
         * 加载更多
         * @param data
         */
        void handleAudioIndexMore(List<AudioItem> data);

    }

    /**
     * Data side: no method takes a callback, so results reach callers only by subscribing to the
     * returned Observable.
     */
    interface Model extends IModel {

        /**
         * 请求列表数据
         * @return
         */
        Observable<BaseResponse<AudioIndex>> getAudioIndex();

        /**
         * 请求当前相应页的数据
         * @param page
         * @return
         */
        Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioIndexMore(int page);

        /**
         * 请求ai轮播图数据
         * @return
         */
        Observable<BaseResponse<List<AiCarouselItem>>> getAiCarousel();
    }
}
