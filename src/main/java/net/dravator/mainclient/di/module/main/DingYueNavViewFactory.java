/*
 * Presents DingYueNavModule's View as a Dagger Factory; get() passes through the static
 * provideView with the module supplied at construction.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.DingYueNavContract;

/**
 * Supplies the view held by DingYueNavModule on each get(); nothing is cached here.
 */
public final class DingYueNavViewFactory implements Factory<DingYueNavContract.View> {
    private final DingYueNavModule module;

    public DingYueNavViewFactory(DingYueNavModule module) {
        this.module = module;
    }

    public static DingYueNavViewFactory create(DingYueNavModule module) {
        return new DingYueNavViewFactory(module);
    }

    public static DingYueNavContract.View provideView(DingYueNavModule module) {
        // A null view in the module becomes a NullPointerException here rather than a silent null
        // injection.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public DingYueNavContract.View get() {
        return provideView(module);
    }
}
