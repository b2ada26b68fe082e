package net.dravator.mainclient.di.module.live;

import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;
import net.dravator.mainclient.mvp.model.data.live.VideoReviewModel;
import scope.SessionScope;

@l5.h_2
public class VideoReviewModule {

    /**
     * Set only in the constructor, so provideView returns this same instance on every call; a null
     * is stored as is.
     */
    private VideoReviewContract.View view;

    public VideoReviewModule(VideoReviewContract.View view) {
        this.view = view;
    }

    @SessionScope
    @l5.i_2
    VideoReviewContract.Model provideModel(VideoReviewModel model) {
        return model;
    }

    @SessionScope
    @l5.i_2
    VideoReviewContract.View provideView() {
        return this.view;
    }

}
