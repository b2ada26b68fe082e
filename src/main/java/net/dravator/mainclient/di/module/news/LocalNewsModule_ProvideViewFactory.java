/*
 * Wraps LocalNewsModule.provideView as a Factory for LocalNewsContract.View. get() delegates to
 * the static provideView, which reads the view the module was built with and checks it for null.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.LocalNewsContract;

/**
 * Supplies the view held by LocalNewsModule on each get(); nothing is cached here.
 */
public final class LocalNewsModule_ProvideViewFactory implements Factory<LocalNewsContract.View> {
    private final LocalNewsModule module;

    public LocalNewsModule_ProvideViewFactory(LocalNewsModule module) {
        this.module = module;
    }

    public static LocalNewsModule_ProvideViewFactory create(LocalNewsModule module) {
        return new LocalNewsModule_ProvideViewFactory(module);
    }

    public static LocalNewsContract.View provideView(LocalNewsModule module) {
        // If the module was constructed with a null view, this throws NullPointerException when
        // the view is injected, not later when it is used.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public LocalNewsContract.View get() {
        return provideView(module);
    }
}
