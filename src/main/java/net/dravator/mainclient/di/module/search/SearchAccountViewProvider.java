/*
 * Returns the SearchAccount View stored in its module via proxyProvideView.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;

public final class SearchAccountViewProvider implements Factory<SearchAccountContract.View> {

    private final SearchAccountModule module;

    public SearchAccountViewProvider(SearchAccountModule module) {
        this.module = module;
    }

    @Override
    public SearchAccountContract.View get() {
        return proxyProvideView(module);
    }

    public static SearchAccountViewProvider create(SearchAccountModule module) {
        return new SearchAccountViewProvider(module);
    }

    /**
     * A module built with a null view makes this throw a NullPointerException on the first get().
     */
    public static SearchAccountContract.View proxyProvideView(SearchAccountModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
