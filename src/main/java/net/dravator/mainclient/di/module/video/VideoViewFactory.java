/*
 * Supplies the VideoContract.View stored in a VideoModule. get forwards the stored module to the
 * static provideView.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.video.VideoContract;

public final class VideoViewFactory
        implements Factory<VideoContract.View> {
    /**
     * The factory's only state, set by the constructor or by create.
     */
    private final VideoModule module;

    public VideoViewFactory(VideoModule module) {
        this.module = module;
    }

    public static VideoViewFactory create(VideoModule module) {
        return new VideoViewFactory(module);
    }

    public static VideoContract.View provideView(VideoModule module) {
        // A null view from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public VideoContract.View get() {
        return provideView(module);
    }
}
