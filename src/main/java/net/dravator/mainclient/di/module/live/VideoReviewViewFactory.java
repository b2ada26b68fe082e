/*
 * Supplies VideoReviewContract.View from the View held by VideoReviewModule. Both get() and the
 * static provideView reject a null View through checkNotNullFromProvides.
 */
package net.dravator.mainclient.di.module.live;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;

public final class VideoReviewViewFactory implements Factory<VideoReviewContract.View> {
    private final VideoReviewModule module;

    public VideoReviewViewFactory(VideoReviewModule module) {
        this.module = module;
    }

    public static VideoReviewViewFactory create(VideoReviewModule module) {
        return new VideoReviewViewFactory(module);
    }

    public static VideoReviewContract.View provideView(VideoReviewModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public VideoReviewContract.View get() {
        // Reads the module on each call and stores nothing.
        return provideView(module);
    }
}
