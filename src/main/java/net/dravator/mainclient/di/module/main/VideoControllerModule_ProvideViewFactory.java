/*
 * Returns the View held by a VideoControllerModule on each get(), after confirming it is not null.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.VideoControllerContract;

public final class VideoControllerModule_ProvideViewFactory implements Factory<VideoControllerContract.View> {
    private final VideoControllerModule module;

    public VideoControllerModule_ProvideViewFactory(VideoControllerModule module) {
        this.module = module;
    }

    public static VideoControllerModule_ProvideViewFactory create(VideoControllerModule module) {
        // Equivalent to the constructor; the module passed here is the only source of the View.
        return new VideoControllerModule_ProvideViewFactory(module);
    }

    public static VideoControllerContract.View provideView(VideoControllerModule instance) {
        // A null view given to the module constructor only fails here, as a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public VideoControllerContract.View get() {
        return provideView(module);
    }
}
