/*
 * Builds DetailHasChildPresenter objects through Dagger's Factory interface. The constructor or
 * create saves the five providers; each get call draws one value from each, in model, view, error
 * handler, application, app manager order, and passes them to newInstance, which calls the
 * presenter's injected constructor. The providers are the only state held.
 */
package net.dravator.mainclient.mvp.presenter.attention;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.attention.DetailHasChildContract;

public final class DetailHasChildPresenterFactory implements Factory<DetailHasChildPresenter> {
  /**
   * Assigned once and never changed; the other four providers are stored likewise.
   */
  private final Provider<DetailHasChildContract.Model> modelProvider;

  private final Provider<DetailHasChildContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public DetailHasChildPresenterFactory(Provider<DetailHasChildContract.Model> modelProvider,
      Provider<DetailHasChildContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DetailHasChildPresenter get() {
    // All providers are consulted on each call, so every call yields a new presenter instance
    // built from current provider values.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor over the same five providers.
   */
  public static DetailHasChildPresenterFactory create(
      Provider<DetailHasChildContract.Model> modelProvider,
      Provider<DetailHasChildContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new DetailHasChildPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Constructs the presenter from values already in hand, without providers.
   */
  public static DetailHasChildPresenter newInstance(DetailHasChildContract.Model model,
      DetailHasChildContract.View rootView, RxErrorHandler errorHandler, Application application,
      AppManager appManager) {
    return new DetailHasChildPresenter(model, rootView, errorHandler, application, appManager);
  }
}
