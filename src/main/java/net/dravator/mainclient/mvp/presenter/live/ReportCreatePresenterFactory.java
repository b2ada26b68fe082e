/*
 * Builds ReportCreatePresenter objects for Dagger from five providers: the contract's model and
 * view, the RxErrorHandler, the Application and the AppManager. The constructor records the
 * providers. get() asks each provider for a value and passes the five values to newInstance, which
 * calls the presenter's constructor.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;

public final class ReportCreatePresenterFactory implements Factory<ReportCreatePresenter> {
  /**
   * Each provider is final and assigned once. All five are read in get(), so a null provider makes
   * get() throw a NullPointerException.
   */
  private final Provider<ReportCreateContract.Model> modelProvider;

  private final Provider<ReportCreateContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ReportCreatePresenterFactory(
      Provider<ReportCreateContract.Model> modelProvider,
      Provider<ReportCreateContract.View> viewProvider,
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
   * Static counterpart of the constructor, returning a factory over the same providers.
   */
  public static ReportCreatePresenterFactory create(
      Provider<ReportCreateContract.Model> modelProvider,
      Provider<ReportCreateContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ReportCreatePresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Builds a presenter from already resolved values, bypassing the providers. get() uses it as
   * well, so the parameter order must match the presenter constructor.
   */
  public static ReportCreatePresenter newInstance(
      ReportCreateContract.Model model,
      ReportCreateContract.View rootView,
      RxErrorHandler handler,
      Application application,
      AppManager appManager) {
    return new ReportCreatePresenter(model, rootView, handler, application, appManager);
  }

  /**
   * The factory keeps no instance, so each call constructs a new presenter from the current
   * provider values.
   */
  @Override
  public ReportCreatePresenter get() {
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
