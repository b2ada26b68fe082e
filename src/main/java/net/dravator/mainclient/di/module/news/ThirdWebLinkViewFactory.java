/*
 * Hands out the third-party web link View held by a ThirdWebLinkModule after a null check. The
 * module is its only state, and each get() calls provideView on it again.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.ThirdWebLinkContract;

public final class ThirdWebLinkViewFactory implements Factory<ThirdWebLinkContract.View> {
    private final ThirdWebLinkModule module;

    public ThirdWebLinkViewFactory(ThirdWebLinkModule module) {
        this.module = module;
    }

    @Override
    public ThirdWebLinkContract.View get() {
        // Routes through the static helper so both paths use one check.
        return proxyProvideView(module);
    }

    public static ThirdWebLinkViewFactory create(ThirdWebLinkModule module) {
        return new ThirdWebLinkViewFactory(module);
    }

    public static ThirdWebLinkContract.View proxyProvideView(ThirdWebLinkModule instance) {
        // Throws a NullPointerException when the stored view is null.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
