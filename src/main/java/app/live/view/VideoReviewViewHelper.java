package app.live.view;

import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;

/**
 * Stateless; status is passed as a plain int and is not range-checked here.
 */
public final class VideoReviewViewHelper {
    public static void showReviewStatus(VideoReviewContract.View view, int status) {
    }
}
