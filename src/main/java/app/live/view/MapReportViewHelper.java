package app.live.view;

import java.util.List;

import net.dravator.mainclient.mvp.contract.live.MapReportContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

/**
 * Holds no state; every method takes the view to act on as its first argument.
 */
public final class MapReportViewHelper {
    public static void showReportResult(MapReportContract.View view, BaseResponse baseResponse) {
    }

    public static void showReports(MapReportContract.View view, List list) {
    }

    public static void showError(MapReportContract.View view, String message) {
    }

    public static void showEmpty(MapReportContract.View view) {
    }
}
