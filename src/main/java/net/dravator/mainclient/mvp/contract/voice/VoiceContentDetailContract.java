/*
 * Declares the View and Model for an audio content detail page. Its View matches the AI audio
 * contract's View method for method. Its Model keeps only three of those calls: the paged
 * special-page list, the detail by category id and the column subscribe call.
 */
package net.dravator.mainclient.mvp.contract.voice;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

public interface VoiceContentDetailContract {


    interface View extends IView {

        /**
         * 渲染音频列表
         *
         * @param audioList 音频列表
         * @param size      默认为示例
         */
        void handleAudioList(List<AudioItem> audioList, int size);

        /**
         * 展示错误信息
         *
         * @param message
         */
        void showNoData(String message);

        /**
         * 加载音频详情
         *
         * @param detailData
         */
        void handleAudioDetail(AudioDetailData detailData);

        /**
         * Reports the subscribe outcome as two flags and a title instead of passing on the
         * NavChildEntity from orderColumn.
         */
        void handleAttentionResult(boolean show, boolean haveTitle, String title);
    }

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

        /**
         * 音频列表页专题详情接口
         * @param catId
         * @return
         */
        Observable<BaseResponse<AudioDetailData>> getAudioDetail(long catId);

        /**
         * Same signature as in the AI audio contract; the boolean is the only input besides the
         * column id.
         */
        Observable<BaseResponse<NavChildEntity>> orderColumn(long columnId, boolean isSubscribe);
    }
}
