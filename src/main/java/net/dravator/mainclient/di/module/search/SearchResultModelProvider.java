/*
 * Builds the SearchResult contract Model. Each get() obtains a SearchResultModel from its provider
 * and returns it, through the module's provideModel, as SearchResultContract.Model.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.search.SearchResultContract;
import net.dravator.mainclient.mvp.model.data.search.SearchResultModel;

public final class SearchResultModelProvider implements Factory<SearchResultContract.Model> {
    private final SearchResultModule module;
    /**
     * Called once per get(). Any sharing of one model comes from this provider, since this class
     * caches nothing.
     */
    private final Provider<SearchResultModel> provider;

    public SearchResultModelProvider(SearchResultModule module, Provider<SearchResultModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SearchResultContract.Model get() {
        return proxyProvideModel(module, provider.get());
    }

    public static SearchResultModelProvider create(SearchResultModule module, Provider<SearchResultModel> provider) {
        return new SearchResultModelProvider(module, provider);
    }

    /**
     * Lets code outside the package call the package-private provideModel. Null is rejected with a
     * NullPointerException.
     */
    public static SearchResultContract.Model proxyProvideModel(SearchResultModule instance, SearchResultModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
