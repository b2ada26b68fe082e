package app.live.view;

import net.dravator.mainclient.mvp.contract.live.LiveMainContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

/**
 * Stateless static helpers; the view is passed in on every call rather than kept.
 */
public final class LiveMainViewHelper {
    public static void showResult(LiveMainContract.View view, BaseResponse baseResponse) {
    }

    public static void showStatus(LiveMainContract.View view, int status, boolean show) {
    }
}
