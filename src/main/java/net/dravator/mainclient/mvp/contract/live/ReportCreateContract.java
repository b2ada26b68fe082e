/*
 * Defines the contract for creating a report. The Model deletes, saves and updates a
 * ReportSaveEntity and submits a report, all as RxJava Observables, and the View handles the
 * submit response.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;

/**
 * 创建报道的契约
 **/
public interface ReportCreateContract {
    interface Model extends IModel {
        /**
         * These three emit bare Integer or Long values, not a BaseResponse wrapper like
         * submitReport.
         */
        Observable<Integer> delMail(ReportSaveEntity mailInfo);

        Observable<Long> saveMail(ReportSaveEntity mailInfo);

        Observable<Integer> updateMail(ReportSaveEntity mailInfo);

        /**
         * 保存报道
         */
        Observable<BaseResponse> submitReport(ReportAddRequestParamter paramter);

    }

    interface View extends IView {

        void handleSubmitReport(BaseResponse baseResponse);
    }
}
