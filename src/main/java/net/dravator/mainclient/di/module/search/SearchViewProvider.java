/*
 * Returns the Search View held by its module. get() and the static proxyProvideView follow the
 * same path.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.search.SearchContract;

public final class SearchViewProvider implements Factory<SearchContract.View> {

    private final SearchModule module;

    public SearchViewProvider(SearchModule module) {
        this.module = module;
    }

    @Override
    public SearchContract.View get() {
        return proxyProvideView(module);
    }

    public static SearchViewProvider create(SearchModule module) {
        return new SearchViewProvider(module);
    }

    public static SearchContract.View proxyProvideView(SearchModule instance) {
        // Calls the package-private provideView and throws a NullPointerException if the module
        // holds a null view.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
