/*
 * Supplies LiveMainContract.View from the View held by LiveMainModule. get() and the static
 * provideView share one path, which rejects null with a NullPointerException.
 */
package net.dravator.mainclient.di.module.live;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.LiveMainContract;

public final class LiveMainViewFactory implements Factory<LiveMainContract.View> {
    private final LiveMainModule module;

    public LiveMainViewFactory(LiveMainModule module) {
        this.module = module;
    }

    public static LiveMainViewFactory create(LiveMainModule module) {
        return new LiveMainViewFactory(module);
    }

    public static LiveMainContract.View provideView(LiveMainModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public LiveMainContract.View get() {
        // Reads the module each time; this factory caches nothing.
        return provideView(module);
    }
}
