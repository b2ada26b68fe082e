/*
 * Hands out the View stored in a FlashNewsListModule, checking it is not null each time get() is
 * called.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.FlashNewsListContract;

public final class FlashNewsListModule_ProvideViewFactory implements Factory<FlashNewsListContract.View> {
    private final FlashNewsListModule module;

    public FlashNewsListModule_ProvideViewFactory(FlashNewsListModule module) {
        this.module = module;
    }

    public static FlashNewsListModule_ProvideViewFactory create(FlashNewsListModule module) {
        return new FlashNewsListModule_ProvideViewFactory(module);
    }

    public static FlashNewsListContract.View provideView(FlashNewsListModule instance) {
        // If the module was built with a null view, this throws NullPointerException here, at
        // lookup time, not when the module was constructed.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public FlashNewsListContract.View get() {
        return provideView(module);
    }
}
