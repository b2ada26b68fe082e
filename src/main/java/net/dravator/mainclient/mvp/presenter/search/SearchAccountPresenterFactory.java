/*
 * A Dagger Factory for SearchAccountPresenter that holds providers for the account search model
 * and view, the RxErrorHandler, the Application and the AppManager. create builds the factory
 * around those providers. get resolves each provider once per call and forwards the values to
 * newInstance, which is the only place the presenter constructor is invoked. newInstance is
 * static, so it can also be called with ready-made dependencies and no providers.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;

public final class SearchAccountPresenterFactory implements Factory<SearchAccountPresenter> {
  /**
   * Kept as a Provider so that resolution waits until a presenter is actually requested.
   */
  private final Provider<SearchAccountContract.Model> modelProvider;

  private final Provider<SearchAccountContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchAccountPresenterFactory(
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
  public SearchAccountPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static SearchAccountPresenterFactory create(
      Provider<SearchAccountContract.Model> modelProvider,
      Provider<SearchAccountContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchAccountPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * This is a plain constructor call with the arguments in constructor order.
   */
  public static SearchAccountPresenter newInstance(SearchAccountContract.Model model,
      SearchAccountContract.View rootView, RxErrorHandler handler, Application application,
      AppManager appManager) {
    return new SearchAccountPresenter(model, rootView, handler, application, appManager);
  }
}
