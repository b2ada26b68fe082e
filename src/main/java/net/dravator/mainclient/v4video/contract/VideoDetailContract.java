/*
 * Contract between a video detail view, which receives a loaded detail, a failure or an animation
 * end, and an operator that is given that view.
 */
package net.dravator.mainclient.v4video.contract;

import net.dravator.mainclient.entity.video.VideoDetailBean;

public interface VideoDetailContract {
    interface View {
        void onRequestSuccess(VideoDetailBean videoDetail, boolean isCommentSucc);

        void onRequesFail();

        void onAnimationEnd();
    }

    interface Operator {
        void setDataView(VideoDetailContract.View detailView);
    }
}
