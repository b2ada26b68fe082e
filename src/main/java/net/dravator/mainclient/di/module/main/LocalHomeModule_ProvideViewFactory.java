/*
 * Exposes the View held by LocalHomeModule as a Dagger Factory; each get() asks the module again
 * through the static provideView.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.LocalHomeContract;

/**
 * Supplies the view held by LocalHomeModule on each get(); nothing is cached here.
 */
public final class LocalHomeModule_ProvideViewFactory implements Factory<LocalHomeContract.View> {
    private final LocalHomeModule module;

    public LocalHomeModule_ProvideViewFactory(LocalHomeModule module) {
        this.module = module;
    }

    public static LocalHomeModule_ProvideViewFactory create(LocalHomeModule module) {
        return new LocalHomeModule_ProvideViewFactory(module);
    }

    public static LocalHomeContract.View provideView(LocalHomeModule module) {
        // Since LocalHomeModule.provideView returns its field, this fails with
        // NullPointerException only when the module was built with a null view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public LocalHomeContract.View get() {
        return provideView(module);
    }
}
