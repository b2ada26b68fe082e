/*
 * Presents LiveChannelModule's View as a Dagger Factory. The module sits in this package while its
 * contract comes from the news package; get() routes through the static provideView.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.LiveChannelContract;

/**
 * Supplies the view held by LiveChannelModule on each get(); nothing is cached here.
 */
public final class LiveChannelViewFactory implements Factory<LiveChannelContract.View> {
    private final LiveChannelModule module;

    public LiveChannelViewFactory(LiveChannelModule module) {
        this.module = module;
    }

    public static LiveChannelViewFactory create(LiveChannelModule module) {
        return new LiveChannelViewFactory(module);
    }

    public static LiveChannelContract.View provideView(LiveChannelModule module) {
        // checkNotNullFromProvides throws NullPointerException if the module's provideView yields
        // null.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public LiveChannelContract.View get() {
        return provideView(module);
    }
}
