/*
 * Declares a recommended-audio list screen: the Model fetches one page of AudioItem by column id
 * and page number, and the View renders the items or a no-data message.
 */
package net.dravator.mainclient.mvp.contract.voice;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

public interface VoiceRecommendListContract {


    interface View extends IView {

        /**
         * 渲染音频列表
         *
         * @param audioList 音频列表
         */
        void handleList(List<AudioItem> audioList);

        /**
         * 展示错误信息
         *
         * @param message
         */
        void showNoData(String message);
    }

    /**
     * Same signature as the VoiceNewsListSubContract Model; only the View side differs, adding
     * showNoData.
     */
    interface Model extends IModel {

        /**
         * 推荐音频列表
         *
         * @param columnId
         * @param page
         * @return
         */
        Observable<BaseResponse<BaseListResponse<AudioItem>>> getRecommendList(long columnId, int page);

    }
}
