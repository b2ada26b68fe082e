/*
 * Declares a paged recommended-audio list for one column, fetched by column id and page number and
 * rendered as a plain list.
 */
package net.dravator.mainclient.mvp.contract.voice;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

public interface VoiceNewsListSubContract {


    /**
     * Has only the list callback, with no size or no-data path, unlike the recommendation list
     * contract, which adds showNoData.
     */
    interface View extends IView {

        /**
         * 渲染音频列表
         *
         * @param audioList 音频列表
         */
        void handleList(List<AudioItem> audioList);
    }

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
