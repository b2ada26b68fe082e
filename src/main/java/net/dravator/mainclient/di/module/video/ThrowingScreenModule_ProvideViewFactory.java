/*
 * Resolves LeboThrowingScreenContract.View for the graph by reading the view stored in a
 * ThrowingScreenModule. get() goes through the static provideView, which rejects a null.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.video.LeboThrowingScreenContract;

/**
 * Supplies the view held by ThrowingScreenModule on each get(); nothing is cached here.
 */
public final class ThrowingScreenModule_ProvideViewFactory implements Factory<LeboThrowingScreenContract.View> {
    private final ThrowingScreenModule module;

    public ThrowingScreenModule_ProvideViewFactory(ThrowingScreenModule module) {
        this.module = module;
    }

    public static ThrowingScreenModule_ProvideViewFactory create(ThrowingScreenModule module) {
        return new ThrowingScreenModule_ProvideViewFactory(module);
    }

    public static LeboThrowingScreenContract.View provideView(ThrowingScreenModule module) {
        // A module constructed with a null view makes this throw a NullPointerException at
        // injection time.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public LeboThrowingScreenContract.View get() {
        return provideView(module);
    }
}
