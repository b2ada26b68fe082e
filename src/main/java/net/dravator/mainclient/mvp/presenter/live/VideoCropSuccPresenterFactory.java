/*
 * Supplies VideoCropSuccPresenter objects through Dagger's Factory interface. Five providers for
 * the model, view, RxErrorHandler, Application and AppManager are stored at construction, and each
 * get() resolves all five and hands them to the presenter constructor. create() and the
 * constructor are two equivalent ways to wire the factory. newInstance() is the one place where
 * the presenter is actually constructed.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.VideoCropSuccContract;

public final class VideoCropSuccPresenterFactory implements Factory<VideoCropSuccPresenter> {
  private final Provider<VideoCropSuccContract.Model> modelProvider;

  private final Provider<VideoCropSuccContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public VideoCropSuccPresenterFactory(
      Provider<VideoCropSuccContract.Model> modelProvider,
      Provider<VideoCropSuccContract.View> viewProvider,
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
  public VideoCropSuccPresenter get() {
    // Each call resolves every provider anew and returns a new presenter, so two calls give two
    // presenters; they share parts only where a provider returns the same object.
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point for wiring that only calls the constructor; no provider is resolved until
   * get() runs.
   */
  public static VideoCropSuccPresenterFactory create(
      Provider<VideoCropSuccContract.Model> modelProvider,
      Provider<VideoCropSuccContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new VideoCropSuccPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  public static VideoCropSuccPresenter newInstance(VideoCropSuccContract.Model model,
      VideoCropSuccContract.View rootView, RxErrorHandler errorHandler, Application application,
      AppManager appManager) {
    return new VideoCropSuccPresenter(model, rootView, errorHandler, application, appManager);
  }
}
