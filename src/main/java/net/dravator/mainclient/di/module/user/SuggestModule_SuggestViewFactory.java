/*
 * Lets Dagger obtain SuggestContract.View from SuggestModule through this Factory, with get()
 * forwarding to the static provideView.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.SuggestContract;

/**
 * Supplies the view held by SuggestModule on each get(); nothing is cached here.
 */
public final class SuggestModule_SuggestViewFactory implements Factory<SuggestContract.View> {
    /**
     * Held for the factory's lifetime and asked again on each get().
     */
    private final SuggestModule module;

    public SuggestModule_SuggestViewFactory(SuggestModule module) {
        this.module = module;
    }

    public static SuggestModule_SuggestViewFactory create(SuggestModule module) {
        return new SuggestModule_SuggestViewFactory(module);
    }

    public static SuggestContract.View provideView(SuggestModule module) {
        // Whatever SuggestModule.provideView returns must be non-null, or checkNotNullFromProvides
        // throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public SuggestContract.View get() {
        return provideView(module);
    }
}
