/*
 * Supplies the SearchResultContract.View held by a SearchResultModule whenever one is requested.
 * The static proxyProvideView calls the module's provideView and throws NullPointerException if it
 * returns null. The module is fixed at construction, so every get call asks the same module.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.search.SearchResultContract;

public final class SearchResultViewFactory implements Factory<SearchResultContract.View> {
  private final SearchResultModule module;

  public SearchResultViewFactory(SearchResultModule module) {
    this.module = module;
  }

  public static SearchResultViewFactory create(SearchResultModule module) {
    return new SearchResultViewFactory(module);
  }

    /**
     * 代理提供
     *
     * @param instance instance
     * @return view
     */
  public static SearchResultContract.View proxyProvideView(SearchResultModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public SearchResultContract.View get() {
    return proxyProvideView(module);
  }
}
