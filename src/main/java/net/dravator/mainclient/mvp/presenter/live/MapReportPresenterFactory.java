/*
 * Builds MapReportPresenter objects for Dagger from five providers: the contract's model and view,
 * the RxErrorHandler, the Application and the AppManager. The constructor keeps the providers.
 * get() reads each one and passes the values to newInstance, which calls the presenter's
 * constructor.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.MapReportContract;

public final class MapReportPresenterFactory implements Factory<MapReportPresenter> {
  /**
   * All five provider fields are final and assigned only in the constructor. get() dereferences
   * every one, so none may be null.
   */
  private final Provider<MapReportContract.Model> modelProvider;

  private final Provider<MapReportContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public MapReportPresenterFactory(
      Provider<MapReportContract.Model> modelProvider,
      Provider<MapReportContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Static creation path with the same effect as the constructor.
   */
  public static MapReportPresenterFactory create(
      Provider<MapReportContract.Model> modelProvider,
      Provider<MapReportContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new MapReportPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Builds a presenter directly from resolved values. get() also calls it, so the parameter order
   * has to follow the presenter constructor's order.
   */
  public static MapReportPresenter newInstance(
      MapReportContract.Model model,
      MapReportContract.View rootView,
      RxErrorHandler handler,
      Application application,
      AppManager appManager) {
    return new MapReportPresenter(model, rootView, handler, application, appManager);
  }

  /**
   * This class holds no instance, so each call returns a new presenter built from the current
   * provider values.
   */
  @Override
  public MapReportPresenter get() {
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
