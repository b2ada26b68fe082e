/*
 * Supplies the SearchSuggestContract.View stored in a SearchSuggestModule. get delegates to the
 * static proxyProvideView, which calls provideView and throws NullPointerException if the module
 * was built with a null view.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.search.SearchSuggestContract;

public final class SearchSuggestViewFactory implements Factory<SearchSuggestContract.View> {
  private final SearchSuggestModule module;

  public SearchSuggestViewFactory(SearchSuggestModule module) {
    this.module = module;
  }

  public static SearchSuggestViewFactory create(SearchSuggestModule module) {
    return new SearchSuggestViewFactory(module);
  }

    /**
     * 代理
     *
     * @param instance instance
     * @return view
     */
  public static SearchSuggestContract.View proxyProvideView(SearchSuggestModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public SearchSuggestContract.View get() {
    // The view is read from the module on each call and is not cached here.
    return proxyProvideView(module);
  }
}
