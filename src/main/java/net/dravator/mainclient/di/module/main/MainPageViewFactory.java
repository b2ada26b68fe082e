/*
 * Feeds MainPageModule's View into Dagger as a Factory; get() defers to the static provideView
 * using the stored module.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.MainPageContract;

/**
 * Supplies the view held by MainPageModule on each get(); nothing is cached here.
 */
public final class MainPageViewFactory implements Factory<MainPageContract.View> {
    private final MainPageModule module;

    public MainPageViewFactory(MainPageModule module) {
        this.module = module;
    }

    public static MainPageViewFactory create(MainPageModule module) {
        return new MainPageViewFactory(module);
    }

    public static MainPageContract.View provideView(MainPageModule module) {
        // Throws NullPointerException if the module was constructed with a null view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public MainPageContract.View get() {
        return provideView(module);
    }
}
