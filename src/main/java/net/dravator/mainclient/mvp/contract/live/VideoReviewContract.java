/*
 * Defines the contract for the video review list. The Model fetches the list-URL index and the
 * review list, either from a request parameter or from a URL string with the same result type. The
 * View shows each list and its page number.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveReportListUrls;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;

/**
 * 视频回顾
 **/
public interface VideoReviewContract {

    interface Model extends IModel {
        //报道列表urls
        Observable<BaseResponse<LiveReportListUrls>> reportListIndex(String url);

        //视频回顾列表
        Observable<BaseResponse<LiveMainEntity>> liveVideoReview(ReportListRequestParam params);

        //视频回顾列表
        Observable<BaseResponse<LiveMainEntity>> reportListJson(String url);

    }

    interface View extends IView {

        /**
         * The loadmore flag arrives with each list rather than through a separate callback.
         */
        void showLiveVideoReview(List<LiveItemEntity> mList, boolean loadmore);

        void changePageNum(int pageNum);
    }
}
