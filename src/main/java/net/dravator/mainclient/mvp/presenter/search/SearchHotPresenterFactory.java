/*
 * Supplies SearchHotPresenter instances for Dagger. The five providers are fixed when the factory
 * is built, and every get() resolves each one once and passes the results through newInstance to
 * the presenter constructor. The argument order is model, view, RxErrorHandler, Application,
 * AppManager.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.search.SearchHotContract;

public final class SearchHotPresenterFactory implements Factory<SearchHotPresenter> {
  /**
   * Held unresolved. SearchHotContract decides the model and view types the presenter receives.
   */
  private final Provider<SearchHotContract.Model> modelProvider;

  private final Provider<SearchHotContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchHotPresenterFactory(
      Provider<SearchHotContract.Model> modelProvider,
      Provider<SearchHotContract.View> viewProvider,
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
  public SearchHotPresenter get() {
    // Resolves the providers in field order and returns a fresh presenter each time. The factory
    // itself caches nothing.
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters. A null provider is not
   * rejected here and only fails when get() calls it.
   */
  public static SearchHotPresenterFactory create(
      Provider<SearchHotContract.Model> modelProvider,
      Provider<SearchHotContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchHotPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Lets callers with ready values skip the providers. The argument order must match the presenter
   * constructor exactly, since all five are passed through unchanged.
   */
  public static SearchHotPresenter newInstance(
      SearchHotContract.Model model,
      SearchHotContract.View view,
      RxErrorHandler errorHandler,
      Application application,
      AppManager appManager) {
    return new SearchHotPresenter(model, view, errorHandler, application, appManager);
  }
}
