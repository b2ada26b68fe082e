/*
 * A Dagger Factory for SearchSuggessPresenter built around providers for the suggestion contract's
 * model and view, the RxErrorHandler, the Application and the AppManager. create wraps those
 * providers in a factory. get resolves each of them and passes the results to newInstance, which
 * calls the presenter's constructor. The static newInstance can also be used directly when the
 * dependencies are already in hand.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.search.SearchSuggestContract;

public final class SearchSuggessPresenterFactory implements Factory<SearchSuggessPresenter> {
  /**
   * The providers are held unresolved, and a value is taken from each only when get runs.
   */
  private final Provider<SearchSuggestContract.Model> modelProvider;

  private final Provider<SearchSuggestContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchSuggessPresenterFactory(
      Provider<SearchSuggestContract.Model> modelProvider,
      Provider<SearchSuggestContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SearchSuggessPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static SearchSuggessPresenterFactory create(
      Provider<SearchSuggestContract.Model> modelProvider,
      Provider<SearchSuggestContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchSuggessPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * This forwards the five arguments unchanged, in the order the presenter constructor declares
   * them.
   */
  public static SearchSuggessPresenter newInstance(SearchSuggestContract.Model model,
      SearchSuggestContract.View rootView, RxErrorHandler handler, Application application,
      AppManager appManager) {
    return new SearchSuggessPresenter(model, rootView, handler, application, appManager);
  }
}
