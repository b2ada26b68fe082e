/*
 * Builds FlashNewsListPresenter objects for Dagger. The constructor keeps one Provider for each
 * presenter dependency. get() pulls a value from each provider and hands them to newInstance,
 * which calls the presenter constructor. create() is the static way to wire the factory, and
 * newInstance() can be called directly when the values are already at hand.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.main.FlashNewsListContract;

public final class FlashNewsListPresenterFactory implements Factory<FlashNewsListPresenter> {
  private final Provider<FlashNewsListContract.Model> modelProvider;

  private final Provider<FlashNewsListContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() runs.
   */
  public FlashNewsListPresenterFactory(
      Provider<FlashNewsListContract.Model> modelProvider,
      Provider<FlashNewsListContract.View> viewProvider,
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
  public FlashNewsListPresenter get() {
    // Every call asks all five providers again, in the order model, view, error handler,
    // application, app manager. This is the presenter constructor's parameter order.
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static FlashNewsListPresenterFactory create(
      Provider<FlashNewsListContract.Model> modelProvider,
      Provider<FlashNewsListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new FlashNewsListPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Bypasses the providers altogether. The caller must pass every argument, in the order the
   * presenter constructor declares.
   */
  public static FlashNewsListPresenter newInstance(
      FlashNewsListContract.Model model,
      FlashNewsListContract.View rootView,
      RxErrorHandler errorHandler,
      Application application,
      AppManager appManager) {
    return new FlashNewsListPresenter(
        model, rootView, errorHandler, application, appManager);
  }
}
