/*
 * Builds ReportDetailPresenter objects for Dagger from five providers: the contract's model and
 * view, the RxErrorHandler, the Application and the AppManager. The providers are saved at
 * construction. Each call to get() resolves all of them and forwards the values to newInstance,
 * which calls the presenter's constructor.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;

public final class ReportDetailPresenterFactory implements Factory<ReportDetailPresenter> {
  /**
   * The provider fields are final and set only by the constructor. get() reads every one, so none
   * of them may be null.
   */
  private final Provider<ReportDetailContract.Model> modelProvider;

  private final Provider<ReportDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ReportDetailPresenterFactory(
      Provider<ReportDetailContract.Model> modelProvider,
      Provider<ReportDetailContract.View> viewProvider,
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
   * Static creation method with the same result as calling the constructor.
   */
  public static ReportDetailPresenterFactory create(
      Provider<ReportDetailContract.Model> modelProvider,
      Provider<ReportDetailContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ReportDetailPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Constructs a presenter from resolved values with no providers involved. get() calls it too, so
   * the argument order must follow the presenter constructor.
   */
  public static ReportDetailPresenter newInstance(
      ReportDetailContract.Model model,
      ReportDetailContract.View rootView,
      RxErrorHandler handler,
      Application application,
      AppManager appManager) {
    return new ReportDetailPresenter(model, rootView, handler, application, appManager);
  }

  /**
   * Nothing is reused between calls: every invocation returns a new presenter built from what the
   * providers give at that time.
   */
  @Override
  public ReportDetailPresenter get() {
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
