/*
 * Defines the contract for report information. The Model fetches a report's LiveItemEntity and
 * adds a live report as RxJava Observables, and the View handles both results.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportLiveCreateEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportInfoParam;

/**
 * 报道信息
 */

public interface ReportInfoContract {

    interface View extends IView {

        void handleGetReportInfo(BaseResponse<LiveItemEntity> data);

        void handleAddLiveReport(BaseResponse<ReportLiveCreateEntity> data);

        /**
         * The success and error callbacks for adding a live report take the same response type, so
         * the error path still receives the full wrapper.
         */
        void handleAddLiveReportError(BaseResponse<ReportLiveCreateEntity> data);
    }

    interface Model extends IModel {
        Observable<BaseResponse<LiveItemEntity>> getReportInfo(ReportInfoParam params);

        Observable<BaseResponse<ReportLiveCreateEntity>> addLiveReport(ReportAddRequestParamter paramter);
    }
}
