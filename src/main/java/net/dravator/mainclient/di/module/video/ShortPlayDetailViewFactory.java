/*
 * Supplies the ShortPlayDetailContract.View stored in a ShortPlayDetailModule. get passes the
 * stored module to the static provideView.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.video.ShortPlayDetailContract;

public final class ShortPlayDetailViewFactory
        implements Factory<ShortPlayDetailContract.View> {
    /**
     * The factory's only state, set once by the constructor or by create.
     */
    private final ShortPlayDetailModule module;

    public ShortPlayDetailViewFactory(ShortPlayDetailModule module) {
        this.module = module;
    }

    public static ShortPlayDetailViewFactory create(ShortPlayDetailModule module) {
        return new ShortPlayDetailViewFactory(module);
    }

    public static ShortPlayDetailContract.View provideView(ShortPlayDetailModule module) {
        // The module's provideView returns its view field; a null there throws
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ShortPlayDetailContract.View get() {
        return provideView(module);
    }
}
