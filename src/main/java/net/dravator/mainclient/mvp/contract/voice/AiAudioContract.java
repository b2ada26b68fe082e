/*
 * Declares an audio column screen whose Model exposes five RxJava calls: a plain audio list, a
 * paged special-page list, a short-play detail, an audio detail by category id and a subscribe
 * call. Both list calls take the same column id, page and refresh arguments but return different
 * shapes: one a bare List, the other a BaseListResponse page. The View receives the item list with
 * a size, a no-data message, the detail data, and an attention result made of a visibility flag, a
 * title flag and a title.
 */
package net.dravator.mainclient.mvp.contract.voice;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;

public interface AiAudioContract {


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
         * Carries the subscribe outcome as three plain values instead of the NavChildEntity that
         * orderColumn returns.
         */
        void handleAttentionResult(boolean show, boolean haveTitle, String title);
    }

    interface Model extends IModel {

        /**
         * Unlike getAudioSpecialPage, this yields the items directly with no page wrapper around
         * them.
         */
        Observable<BaseResponse<List<AudioItem>>> getAiAudioList(long columnId, int page, boolean refresh);

        /**
         * 音频专题页面
         *
         * @param columnId
         * @param page
         * @param refresh
         * @return
         */
        Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioSpecialPage(long columnId, int page, boolean refresh);

        Observable<BaseResponse<SpecialZoneDetailEntity>> getShortPlayDetail(ShortPlayPram shortPlayPram);

        /**
         * 音频列表页专题详情接口
         * @param catId
         * @return
         */
        Observable<BaseResponse<AudioDetailData>> getAudioDetail(long catId);

        /**
         * Takes a single boolean flag besides the column id and answers with a NavChildEntity
         * rather than a plain Boolean.
         */
        Observable<BaseResponse<NavChildEntity>> orderColumn(long columnId, boolean isSubscribe);
    }
}
