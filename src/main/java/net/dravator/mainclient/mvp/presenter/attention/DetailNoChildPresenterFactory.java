/*
 * Builds DetailNoChildPresenter objects through Dagger's Factory interface. The constructor or
 * create keeps five providers; each get call takes one value from every provider, in model, view,
 * error handler, application, app manager order, and hands them to newInstance, which calls the
 * presenter constructor. It holds nothing but the providers.
 */
package net.dravator.mainclient.mvp.presenter.attention;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.attention.DetailNoChildContract;

public final class DetailNoChildPresenterFactory implements Factory<DetailNoChildPresenter> {
  /**
   * Fixed at construction; the view, error handler, application and app manager providers are kept
   * the same way.
   */
  private final Provider<DetailNoChildContract.Model> modelProvider;

  private final Provider<DetailNoChildContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public DetailNoChildPresenterFactory(Provider<DetailNoChildContract.Model> modelProvider,
      Provider<DetailNoChildContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DetailNoChildPresenter get() {
    // Provider values are fetched afresh per call, so repeated calls produce separate presenters.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor for the same five providers.
   */
  public static DetailNoChildPresenterFactory create(
      Provider<DetailNoChildContract.Model> modelProvider,
      Provider<DetailNoChildContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new DetailNoChildPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Builds the presenter straight from supplied values, with no providers needed.
   */
  public static DetailNoChildPresenter newInstance(DetailNoChildContract.Model model,
      DetailNoChildContract.View rootView, RxErrorHandler errorHandler, Application application,
      AppManager appManager) {
    return new DetailNoChildPresenter(model, rootView, errorHandler, application, appManager);
  }
}
