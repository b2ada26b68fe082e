/*
 * Defines the contract for the map report screen. The Model fetches a base-info string, report
 * lists and report details as RxJava Observables, and the View declares callbacks for the list,
 * the detail, failures and the no-data case.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.MapReportParam;

public interface MapReportContract {
    /**
     * liveBaseInfoIndex yields only a String payload, while the list and detail requests each pair
     * a parameter form with a URL-string form of the same result type.
     */
    interface Model extends IModel {

        //地图报道列表urls
        Observable<BaseResponse<String>> liveBaseInfoIndex(String url);

        //地图报道列表
        Observable<BaseResponse<List<LiveItemEntity>>> reportList(MapReportParam params);

        //地图报道列表
        Observable<BaseResponse<List<LiveItemEntity>>> reportListJson(String url);

        //报道详情
        Observable<BaseResponse<ReportDetailEntity>> reportDetail(String content);

        //报道详情  json
        Observable<BaseResponse<ReportDetailEntity>> reportDetailJson(String url);
    }

    interface View extends IView {

        void handleReportDetail(BaseResponse<ReportDetailEntity> reportDetailEntity);

        void handleMapReport(List<LiveItemEntity> reportList);

        void showReportFailView(String msg);

        void handleNoData();
    }
}
