/*
 * Defines the contract for the live report main screen. The Model exposes each request as an
 * RxJava Observable wrapped in BaseResponse: report lists for single-seat and multi-seat live, the
 * list-URL index, appointment add/cancel, the invite request and authentication. The View declares
 * callbacks for list results, paging state, list errors and the outcomes of those actions.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMultiAuthentication;
import net.dravator.mainclient.mvp.model.entity.live.LiveReportListUrls;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveMultiRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;

public interface LiveMainContract {
    /**
     * Both list kinds come in pairs with identical result types, one taking a URL string and one a
     * ReportListRequestParam, so either source feeds the same handling.
     */
    interface Model extends IModel {

        //现场直播报道列表
        Observable<BaseResponse<LiveMainEntity>> reportListJson(String url);

        //现场直播报道列表
        Observable<BaseResponse<LiveMainEntity>> reportList(ReportListRequestParam params);

        //多机位直播报道列表
        Observable<BaseResponse<List<LiveItemEntity>>> multiReportJson(String url);

        //多机位直播报道列表
        Observable<BaseResponse<List<LiveItemEntity>>> multiReportList(ReportListRequestParam params);

        //现场直播报道列表urls
        Observable<BaseResponse<LiveReportListUrls>> reportListIndex(String url);

        /**
         * 预约添加和取消
         */
        Observable<BaseResponse> appointAdd(AppointBookReqParamter appointBookReqParamter);

        /**
         * 发起+邀请
         **/
        Observable<BaseResponse> askReport(AskJornerListRequestParm askJornerListRequestParm);

        /**
         * 鉴权
         **/
        Observable<BaseResponse<LiveMultiAuthentication>> authentication(LiveMultiRequestParam multiRequestParam);

    }

    interface View extends IView {
        void hasMoreData(boolean hasmore);

        /**
         * Page number changes are reported apart from the list itself. isMultiSeatList is true
         * for the multi-seat list.
         */
        void changePageNum(int pageNum, boolean isMultiSeatList);

        /**
         * requestType and hasData travel with the list, and the callback gets both the
         * LiveItemEntity list and the full LiveMainEntity.
         */
        void handleReportList(int requestType, List<LiveItemEntity> reportList, LiveMainEntity liveMainEntity, boolean hasData);

        void handleMultiReportList(int pageNum, List<LiveItemEntity> reportList, LiveMainEntity liveMainEntity);

        /**
         * Takes a LiveMainEntity rather than an exception or a message, so the error path still
         * carries a response entity.
         */
        void handleMultiListError(LiveMainEntity liveMainEntity);

        void handlerAppointAdd(boolean isAdd);

        void handleSubAskReporter();

        /**
         * Receives the whole BaseResponse wrapper instead of only the LiveMultiAuthentication
         * payload.
         */
        void handleAuthentication(BaseResponse<LiveMultiAuthentication> baseResponse);
    }
}
