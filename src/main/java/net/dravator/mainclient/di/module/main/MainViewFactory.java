/*
 * Bridges MainModule's View into Dagger's Factory interface through the static provideView, which
 * get() calls.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.MainContract;

/**
 * Supplies the view held by MainModule on each get(); nothing is cached here.
 */
public final class MainViewFactory implements Factory<MainContract.View> {
    private final MainModule module;

    public MainViewFactory(MainModule module) {
        this.module = module;
    }

    public static MainViewFactory create(MainModule module) {
        return new MainViewFactory(module);
    }

    public static MainContract.View provideView(MainModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public MainContract.View get() {
        // Returns whatever instance the module holds each time, since MainModule.provideView just
        // returns its field.
        return provideView(module);
    }
}
