/*
 * Resolves FeaturedVideoContract.View by reading it back from a FeaturedVideoModule, with no
 * caching of its own.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.FeaturedVideoContract;

public final class FeaturedVideoViewFactory implements Factory<FeaturedVideoContract.View> {
    private final FeaturedVideoModule module;

    public FeaturedVideoViewFactory(FeaturedVideoModule featuredVideoModule) {
        this.module = featuredVideoModule;
    }

    public static FeaturedVideoViewFactory create(FeaturedVideoModule featuredVideoModule) {
        return new FeaturedVideoViewFactory(featuredVideoModule);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when the module holds a null view, for
     * example when it was constructed with null; otherwise the same view object comes back on
     * every call.
     */
    public static FeaturedVideoContract.View provideView(FeaturedVideoModule featuredVideoModule) {
        return Preconditions.checkNotNullFromProvides(featuredVideoModule.provideView());
    }

    @Override // javax.inject.Provider
    public FeaturedVideoContract.View get() {
        return provideView(this.module);
    }
}
