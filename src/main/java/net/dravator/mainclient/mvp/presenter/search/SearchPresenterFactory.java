/*
 * Produces SearchPresenter instances for Dagger. Five providers given at construction are resolved
 * inside get(), and the values go through newInstance into the presenter constructor in the order
 * model, view, error handler, application, app manager. SearchContract supplies the model and view
 * types.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.search.SearchContract;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
  /**
   * Kept as providers, not values, so resolution waits until a presenter is actually requested.
   */
  private final Provider<SearchContract.Model> modelProvider;

  private final Provider<SearchContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchPresenterFactory(
      Provider<SearchContract.Model> modelProvider,
      Provider<SearchContract.View> viewProvider,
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
  public SearchPresenter get() {
    // Every call fetches all five values again and returns a new presenter. The factory does no
    // caching.
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static factory equal to the constructor. It accepts null providers without complaint, and they
   * fail only once get() uses them.
   */
  public static SearchPresenterFactory create(
      Provider<SearchContract.Model> modelProvider,
      Provider<SearchContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Used by get() and available to callers holding resolved values. It keeps a single place for
   * the constructor argument order.
   */
  public static SearchPresenter newInstance(
      SearchContract.Model model,
      SearchContract.View view,
      RxErrorHandler errorHandler,
      Application application,
      AppManager appManager) {
    return new SearchPresenter(
        model, view, errorHandler, application, appManager);
  }
}
