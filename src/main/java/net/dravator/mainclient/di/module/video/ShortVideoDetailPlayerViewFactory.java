/*
 * Supplies the ShortVideoDetailPlayerContract.View kept in a ShortVideoDetailPlayerModule. get
 * forwards the stored module to the static provideView.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.video.ShortVideoDetailPlayerContract;

public final class ShortVideoDetailPlayerViewFactory
        implements Factory<ShortVideoDetailPlayerContract.View> {
    /**
     * Set once; the factory holds no other state.
     */
    private final ShortVideoDetailPlayerModule module;

    public ShortVideoDetailPlayerViewFactory(ShortVideoDetailPlayerModule module) {
        this.module = module;
    }

    public static ShortVideoDetailPlayerViewFactory create(ShortVideoDetailPlayerModule module) {
        return new ShortVideoDetailPlayerViewFactory(module);
    }

    public static ShortVideoDetailPlayerContract.View provideView(ShortVideoDetailPlayerModule module) {
        // The module hands back the view it was built with; if that view was null,
        // checkNotNullFromProvides throws NullPointerException on this call.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ShortVideoDetailPlayerContract.View get() {
        return provideView(module);
    }
}
