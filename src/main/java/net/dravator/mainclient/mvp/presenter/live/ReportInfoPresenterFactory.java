/*
 * Builds ReportInfoPresenter objects for Dagger from five providers: the contract's model and
 * view, the RxErrorHandler, the Application and the AppManager. The constructor stores the
 * providers. get() pulls one value from each provider and passes them to newInstance, which calls
 * the presenter's constructor.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.ReportInfoContract;

public final class ReportInfoPresenterFactory implements Factory<ReportInfoPresenter> {
  /**
   * All provider fields are final and assigned once in the constructor. get() calls each of them,
   * so a null provider fails there with a NullPointerException.
   */
  private final Provider<ReportInfoContract.Model> modelProvider;

  private final Provider<ReportInfoContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ReportInfoPresenterFactory(
      Provider<ReportInfoContract.Model> modelProvider,
      Provider<ReportInfoContract.View> viewProvider,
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
   * Static creation path that does what the constructor does.
   */
  public static ReportInfoPresenterFactory create(
      Provider<ReportInfoContract.Model> modelProvider,
      Provider<ReportInfoContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ReportInfoPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Creates a presenter from values that are already resolved, skipping the providers. get() goes
   * through it, so the parameter order must match the presenter constructor.
   */
  public static ReportInfoPresenter newInstance(
      ReportInfoContract.Model model,
      ReportInfoContract.View rootView,
      RxErrorHandler handler,
      Application application,
      AppManager appManager) {
    return new ReportInfoPresenter(model, rootView, handler, application, appManager);
  }

  /**
   * No instance is kept, so each call builds a new presenter from the providers' current values.
   */
  @Override
  public ReportInfoPresenter get() {
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
