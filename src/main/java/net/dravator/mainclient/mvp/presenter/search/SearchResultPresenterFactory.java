/*
 * Builds SearchResultPresenter objects for Dagger. The factory captures five providers once, and
 * on each get() it resolves them and passes the values through newInstance to the presenter
 * constructor as model, view, RxErrorHandler, Application and AppManager. The model and view are
 * typed by SearchResultContract.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.search.SearchResultContract;

public final class SearchResultPresenterFactory implements Factory<SearchResultPresenter> {
  /**
   * Stored unresolved. None of these providers is called until get().
   */
  private final Provider<SearchResultContract.Model> modelProvider;

  private final Provider<SearchResultContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchResultPresenterFactory(
      Provider<SearchResultContract.Model> modelProvider,
      Provider<SearchResultContract.View> viewProvider,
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
  public SearchResultPresenter get() {
    // Each request resolves the five providers afresh and constructs a new presenter. Reuse of
    // instances depends entirely on what the providers return.
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Mirrors the constructor one to one and performs no null checks on the providers.
   */
  public static SearchResultPresenterFactory create(
      Provider<SearchResultContract.Model> modelProvider,
      Provider<SearchResultContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchResultPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Direct construction from resolved values. get() delegates here, so the argument order only has
   * to be right in one spot.
   */
  public static SearchResultPresenter newInstance(
      SearchResultContract.Model model,
      SearchResultContract.View view,
      RxErrorHandler errorHandler,
      Application application,
      AppManager appManager) {
    return new SearchResultPresenter(
        model, view, errorHandler, application, appManager);
  }
}
