/*
 * Supplies the Search contract Model. get() fetches a SearchModel from the provider field and
 * returns it, via the module's provideModel, typed as SearchContract.Model.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.search.SearchContract;
import net.dravator.mainclient.mvp.model.data.search.SearchModel;

public final class SearchModelProvider implements Factory<SearchContract.Model> {
    private final SearchModule module;
    private final Provider<SearchModel> provider;

    public SearchModelProvider(SearchModule module, Provider<SearchModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SearchContract.Model get() {
        return proxyProvideModel(module, provider.get());
    }

    public static SearchModelProvider create(SearchModule module, Provider<SearchModel> provider) {
        return new SearchModelProvider(module, provider);
    }

    /**
     * Public static path to the package-private provideModel. A null return throws a
     * NullPointerException.
     */
    public static SearchContract.Model proxyProvideModel(SearchModule instance, SearchModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
