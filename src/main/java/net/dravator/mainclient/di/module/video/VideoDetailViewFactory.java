/*
 * Supplies the VideoDetailContract.View held in a VideoDetailModule. get calls the static
 * provideView with the stored module.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.video.VideoDetailContract;

public final class VideoDetailViewFactory
        implements Factory<VideoDetailContract.View> {
    /**
     * The factory's only state, fixed at construction.
     */
    private final VideoDetailModule module;

    public VideoDetailViewFactory(VideoDetailModule module) {
        this.module = module;
    }

    public static VideoDetailViewFactory create(VideoDetailModule module) {
        return new VideoDetailViewFactory(module);
    }

    public static VideoDetailContract.View provideView(VideoDetailModule module) {
        // Returns the module's view field and throws NullPointerException if the module was built
        // with a null view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public VideoDetailContract.View get() {
        return provideView(module);
    }
}
