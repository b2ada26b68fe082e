/*
 * Builds the SearchSuggestContract.Model binding. Each get call first pulls a SearchSuggestModel
 * from the injected provider, hands it to the module's provideModel, and returns the result after
 * a null check. Whether the provider yields a new or a shared instance is up to that provider.
 */
package net.dravator.mainclient.di.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.search.SearchSuggestContract;
import net.dravator.mainclient.mvp.model.data.search.SearchSuggestModel;

public final class SearchSuggestModelFactory implements Factory<SearchSuggestContract.Model> {
  private final SearchSuggestModule module;

  private final Provider<SearchSuggestModel> modelProvider;

  public SearchSuggestModelFactory(SearchSuggestModule module, Provider<SearchSuggestModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static SearchSuggestModelFactory create(SearchSuggestModule module,
      Provider<SearchSuggestModel> modelProvider) {
    return new SearchSuggestModelFactory(module, modelProvider);
  }

    /**
     * 代理
     *
     * @param instance      instance
     * @param modelInstance modelInstance
     * @return model
     */
  public static SearchSuggestContract.Model proxyProvideModel(SearchSuggestModule instance,
      SearchSuggestModel modelInstance) {
    // Throws NullPointerException if provideModel returned null, so a null model never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(modelInstance));
  }

  @Override
  public SearchSuggestContract.Model get() {
    return proxyProvideModel(module, modelProvider.get());
  }
}
