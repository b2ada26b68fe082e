/*
 * Supplies FirstEntryPresenter instances for Dagger. Five providers fixed at construction are
 * resolved on each get(), and the values pass through newInstance to the presenter constructor in
 * the order model, view, error handler, application, app manager. The model and view types come
 * from FirstEntryContract.
 */
package net.dravator.mainclient.mvp.presenter.sysconfig;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.sysconfig.FirstEntryContract;

public final class FirstEntryPresenterFactory implements Factory<FirstEntryPresenter> {
  /**
   * Stored without resolving. Values are obtained only when get() runs.
   */
  private final Provider<FirstEntryContract.Model> modelProvider;

  private final Provider<FirstEntryContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public FirstEntryPresenterFactory(
      Provider<FirstEntryContract.Model> modelProvider,
      Provider<FirstEntryContract.View> viewProvider,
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
  public FirstEntryPresenter get() {
    // Builds a new presenter on every call. Whether the presenter behaves as page-scoped depends
    // on the component that uses this factory, not on the factory itself.
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Equivalent to the constructor. Null providers pass through unchecked and fail only inside
   * get().
   */
  public static FirstEntryPresenterFactory create(
      Provider<FirstEntryContract.Model> modelProvider,
      Provider<FirstEntryContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new FirstEntryPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Shared construction path used by get(). It keeps the argument order in one place for a
   * presenter whose fetch methods rely on mErrorHandler and mApplication being set.
   */
  public static FirstEntryPresenter newInstance(
      FirstEntryContract.Model model,
      FirstEntryContract.View view,
      RxErrorHandler errorHandler,
      Application application,
      AppManager appManager) {
    return new FirstEntryPresenter(
        model, view, errorHandler, application, appManager);
  }
}
