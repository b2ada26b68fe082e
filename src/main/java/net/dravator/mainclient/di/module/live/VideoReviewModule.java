/*
 * Binds the video-review screen's Model and View under SessionScope. The Model is the injected
 * VideoReviewModel exposed as its contract interface, and the View comes from the constructor.
 */
package net.dravator.mainclient.di.module.live;

import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;
import net.dravator.mainclient.mvp.model.data.live.VideoReviewModel;
import scope.SessionScope;

@dagger.Module
public class VideoReviewModule {

    /**
     * Assigned once in the constructor; null here makes the View factory throw.
     */
    private VideoReviewContract.View view;

    public VideoReviewModule(VideoReviewContract.View view) {
        this.view = view;
    }

    @SessionScope
    @dagger.Provides
    VideoReviewContract.Model provideModel(VideoReviewModel model) {
        return model;
    }

    @SessionScope
    @dagger.Provides
    VideoReviewContract.View provideView() {
        return this.view;
    }

}
