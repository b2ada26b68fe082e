package app.live.view;

import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

/**
 * Stateless; each call gets the view and the server response for one detail action: show, update,
 * delete or submit.
 */
public final class ReportDetailViewHelper {
    public static void showDetail(ReportDetailContract.View view, BaseResponse baseResponse) {
    }

    public static void showUpdate(ReportDetailContract.View view, BaseResponse baseResponse) {
    }

    public static void showDelete(ReportDetailContract.View view, BaseResponse baseResponse) {
    }

    public static void showSubmit(ReportDetailContract.View view, BaseResponse baseResponse) {
    }
}
