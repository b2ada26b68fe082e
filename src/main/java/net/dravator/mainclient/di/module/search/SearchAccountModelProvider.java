/*
 * Supplies the SearchAccount contract Model. get() takes a SearchAccountModel from the provider
 * field and returns it through the module's provideModel as SearchAccountContract.Model.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;
import net.dravator.mainclient.mvp.model.data.search.SearchAccountModel;

public final class SearchAccountModelProvider implements Factory<SearchAccountContract.Model> {
    private final SearchAccountModule module;
    /**
     * Asked for a model on each get(); this class caches no instance.
     */
    private final Provider<SearchAccountModel> provider;

    public SearchAccountModelProvider(SearchAccountModule module, Provider<SearchAccountModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SearchAccountContract.Model get() {
        return proxyProvideModel(module, provider.get());
    }

    public static SearchAccountModelProvider create(SearchAccountModule module, Provider<SearchAccountModel> provider) {
        return new SearchAccountModelProvider(module, provider);
    }

    /**
     * Public static path to the package-private provideModel. It throws a NullPointerException on
     * a null result.
     */
    public static SearchAccountContract.Model proxyProvideModel(SearchAccountModule instance, SearchAccountModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
