/*
 * Builds SearchGovAccountPresenter objects for Dagger. It keeps five providers from construction,
 * and each get() takes one value from every provider and hands them to the presenter constructor
 * through newInstance, in the order model, view, error handler, application, app manager. The
 * model and view types come from SearchAccountContract.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;

public final class SearchGovAccountPresenterFactory implements Factory<SearchGovAccountPresenter> {
  /**
   * Providers are only stored here. Nothing is resolved until get() runs, so an unavailable
   * dependency does not fail at construction time.
   */
  private final Provider<SearchAccountContract.Model> modelProvider;

  private final Provider<SearchAccountContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchGovAccountPresenterFactory(
      Provider<SearchAccountContract.Model> modelProvider,
      Provider<SearchAccountContract.View> viewProvider,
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
  public SearchGovAccountPresenter get() {
    // Each call resolves all five providers again and builds a new presenter. Whether the same
    // model or view comes back across calls depends only on the providers.
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Same as calling the constructor and adds no checks. A null provider is accepted here and only
   * throws when get() calls it.
   */
  public static SearchGovAccountPresenterFactory create(
      Provider<SearchAccountContract.Model> modelProvider,
      Provider<SearchAccountContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchGovAccountPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, bypassing the providers. get() goes
   * through here so both paths share one argument order.
   */
  public static SearchGovAccountPresenter newInstance(
      SearchAccountContract.Model model,
      SearchAccountContract.View view,
      RxErrorHandler errorHandler,
      Application application,
      AppManager appManager) {
    return new SearchGovAccountPresenter(
        model, view, errorHandler, application, appManager);
  }
}
