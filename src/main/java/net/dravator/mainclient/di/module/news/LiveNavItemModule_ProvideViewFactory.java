/*
 * Publishes LiveNavItemModule's View as a Dagger Factory; get() routes through the static
 * provideView with the module set at construction.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.LiveNavItemContract;

/**
 * Supplies the view held by LiveNavItemModule on each get(); nothing is cached here.
 */
public final class LiveNavItemModule_ProvideViewFactory implements Factory<LiveNavItemContract.View> {
    private final LiveNavItemModule module;

    public LiveNavItemModule_ProvideViewFactory(LiveNavItemModule module) {
        this.module = module;
    }

    public static LiveNavItemModule_ProvideViewFactory create(LiveNavItemModule module) {
        return new LiveNavItemModule_ProvideViewFactory(module);
    }

    public static LiveNavItemContract.View provideView(LiveNavItemModule module) {
        // Since the module returns its stored view as is, a null passed to LiveNavItemModule's
        // constructor surfaces here as NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public LiveNavItemContract.View get() {
        return provideView(module);
    }
}
