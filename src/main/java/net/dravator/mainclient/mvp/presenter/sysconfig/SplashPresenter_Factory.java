/*
 * Supplies SplashPresenter objects to Dagger, holding providers for the contract model, the root
 * view, the RxErrorHandler, the Application and the AppManager. get() resolves each provider once
 * per call and hands the five values to newInstance, which calls the SplashPresenter constructor
 * in the same order. create() is a static route to the constructor, and newInstance() builds a
 * presenter from resolved values alone.
 */
package net.dravator.mainclient.mvp.presenter.sysconfig;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.sysconfig.SplashContract;

public final class SplashPresenter_Factory implements dagger.internal.Factory<SplashPresenter> {
  private final Provider<SplashContract.Model> modelProvider;

  private final Provider<SplashContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SplashPresenter_Factory(
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Each call yields a distinct presenter because newInstance always uses new; provider results
    // are not kept between calls.
    return newInstance(
        modelProvider.get(),
        rootViewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static SplashPresenter_Factory create(
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SplashPresenter_Factory(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  public static SplashPresenter newInstance(
      SplashContract.Model model,
      SplashContract.View rootView,
      RxErrorHandler errorHandler,
      Application application,
      AppManager appManager) {
    // The root view is passed as the constructor's second argument, after the model, matching the
    // order used by get().
    return new SplashPresenter(model, rootView, errorHandler, application, appManager);
  }
}
