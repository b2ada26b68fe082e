/*
 * Builds the SearchHot contract Model. Each get() pulls a SearchHotModel from the provider field
 * and returns it, through the module's provideModel, as the contract type.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.search.SearchHotContract;
import net.dravator.mainclient.mvp.model.data.search.SearchHotModel;

public final class SearchHotModelProvider implements Factory<SearchHotContract.Model> {
    private final SearchHotModule module;
    /**
     * Read on each get(); this class does no caching.
     */
    private final Provider<SearchHotModel> provider;

    public SearchHotModelProvider(SearchHotModule module, Provider<SearchHotModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SearchHotContract.Model get() {
        return proxyProvideModel(module, provider.get());
    }

    public static SearchHotModelProvider create(SearchHotModule module, Provider<SearchHotModel> provider) {
        return new SearchHotModelProvider(module, provider);
    }

    public static SearchHotContract.Model proxyProvideModel(SearchHotModule instance, SearchHotModel model) {
        // Exposes the package-private provideModel publicly and rejects a null return with a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
