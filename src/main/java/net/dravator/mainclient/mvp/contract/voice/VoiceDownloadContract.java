/*
 * Declares an audio download list screen with one paged Model call and two View outcomes: the item
 * list or a no-data message.
 */
package net.dravator.mainclient.mvp.contract.voice;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

public interface VoiceDownloadContract {


    interface View extends IView {

        /**
         * 渲染音频列表
         *
         * @param audioList 音频列表
         */
        void handleAudioList(List<AudioItem> audioList);

        /**
         * 展示错误信息
         *
         * @param message
         */
        void showNoData(String message);
    }

    /**
     * handleAudioList takes a plain List, so the items have to be taken out of the
     * BaseListResponse before rendering. Unlike the other audio list views, it has no size
     * argument.
     */
    interface Model extends IModel {

        /**
         * 音频专题页面
         *
         * @param columnId
         * @param page
         * @param refresh
         * @return
         */
        Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioSpecialPage(long columnId, int page, boolean refresh);

    }
}
