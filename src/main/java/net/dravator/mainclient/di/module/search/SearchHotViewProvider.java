/*
 * Returns the SearchHot View held by its module, going through proxyProvideView on every get().
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.search.SearchHotContract;

public final class SearchHotViewProvider implements Factory<SearchHotContract.View> {

    private final SearchHotModule module;

    public SearchHotViewProvider(SearchHotModule module) {
        this.module = module;
    }

    @Override
    public SearchHotContract.View get() {
        return proxyProvideView(module);
    }

    public static SearchHotViewProvider create(SearchHotModule module) {
        return new SearchHotViewProvider(module);
    }

    /**
     * Gives public static access to the package-private provideView. A null view triggers a
     * NullPointerException.
     */
    public static SearchHotContract.View proxyProvideView(SearchHotModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
