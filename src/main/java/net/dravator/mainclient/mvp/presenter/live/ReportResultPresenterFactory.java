/*
 * Builds ReportResultPresenter objects for Dagger from five providers: the contract's model and
 * view, the RxErrorHandler, the Application and the AppManager. The constructor keeps the
 * providers. Each get() call resolves all five and passes the values to newInstance, which calls
 * the presenter's constructor.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.ReportResultContract;

public final class ReportResultPresenterFactory implements Factory<ReportResultPresenter> {
  /**
   * Each provider field is final and set once. get() reads all five, so a null provider there
   * throws a NullPointerException.
   */
  private final Provider<ReportResultContract.Model> modelProvider;

  private final Provider<ReportResultContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ReportResultPresenterFactory(
      Provider<ReportResultContract.Model> modelProvider,
      Provider<ReportResultContract.View> viewProvider,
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
   * Static creation method equivalent to the constructor.
   */
  public static ReportResultPresenterFactory create(
      Provider<ReportResultContract.Model> modelProvider,
      Provider<ReportResultContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ReportResultPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Builds a presenter from already resolved values without using the providers. get() also calls
   * it, so the argument order must match the presenter's constructor.
   */
  public static ReportResultPresenter newInstance(
      ReportResultContract.Model model,
      ReportResultContract.View rootView,
      RxErrorHandler handler,
      Application application,
      AppManager appManager) {
    return new ReportResultPresenter(model, rootView, handler, application, appManager);
  }

  /**
   * Nothing is cached: every call returns a new presenter made from the providers' current values.
   */
  @Override
  public ReportResultPresenter get() {
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
