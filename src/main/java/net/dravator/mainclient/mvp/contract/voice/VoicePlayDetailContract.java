/*
 * Declares an audio playback detail page. Its Model offers a subscribe call and a detail call, and
 * its View has two detail callbacks that both take AudioDetailData, plus an attention result.
 */
package net.dravator.mainclient.mvp.contract.voice;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;

public interface VoicePlayDetailContract {


    interface View extends IView {

        /**
         * 加载音频详情
         *
         * @param detailData
         */
        void handleAudioDetail(AudioDetailData detailData);

        /**
         * Takes the same type as handleAudioDetail, so the caller decides which callback applies,
         * not the data type.
         */
        void handleAudioSpecialDetail(AudioDetailData audioDetailByType);

        void handleAttentionResult(boolean show, boolean haveTitle, String title);
    }

    interface Model extends IModel {

        /**
         * Unlike the other voice contracts, this subscribe call also carries a columnType and
         * names its flag isCancel.
         */
        Observable<BaseResponse<NavChildEntity>> orderColumn(long columnId, int columnType, boolean isCancel);

        /**
         * 目录页音频详情接口
         * @param columnId
         * @return
         */
        Observable<BaseResponse<AudioDetailData>> getAudioDetail(long columnId);
    }
}
