/*
 * Builds FeaturedVideoContract.Model values: get() fetches a FeaturedVideoModel from its provider,
 * hands it with the stored module to provideModel, and returns the null-checked result. create()
 * and the constructor do the same thing.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.FeaturedVideoContract;
import net.dravator.mainclient.mvp.model.data.news.FeaturedVideoModel;

public final class FeaturedVideoModelFactory implements Factory<FeaturedVideoContract.Model> {
    private final FeaturedVideoModule module;
    private final Provider<FeaturedVideoModel> modelProvider;

    public FeaturedVideoModelFactory(FeaturedVideoModule featuredVideoModule, Provider<FeaturedVideoModel> provider) {
        this.module = featuredVideoModule;
        this.modelProvider = provider;
    }

    public static FeaturedVideoModelFactory create(FeaturedVideoModule featuredVideoModule, Provider<FeaturedVideoModel> provider) {
        return new FeaturedVideoModelFactory(featuredVideoModule, provider);
    }

    /**
     * The module method returns its argument unchanged, so a null model passed in is what trips
     * the NullPointerException check.
     */
    public static FeaturedVideoContract.Model provideModel(FeaturedVideoModule featuredVideoModule, FeaturedVideoModel featuredVideoModel) {
        return Preconditions.checkNotNullFromProvides(featuredVideoModule.provideModel(featuredVideoModel));
    }

    @Override // javax.inject.Provider
    public FeaturedVideoContract.Model get() {
        return provideModel(this.module, this.modelProvider.get());
    }
}
