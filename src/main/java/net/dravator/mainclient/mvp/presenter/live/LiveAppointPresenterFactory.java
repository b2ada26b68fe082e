/*
 * Builds LiveAppointPresenter objects for Dagger from five injected providers: the contract's
 * model and view, the RxErrorHandler, the Application and the AppManager. The constructor stores
 * the providers. Each call to get() takes a value from every provider and passes them to
 * newInstance, which calls the presenter's constructor.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.LiveAppointContract;

public final class LiveAppointPresenterFactory implements Factory<LiveAppointPresenter> {
  /**
   * Each provider field is final and set once in the constructor. get() calls all five, so a null
   * provider fails there with a NullPointerException.
   */
  private final Provider<LiveAppointContract.Model> modelProvider;

  private final Provider<LiveAppointContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public LiveAppointPresenterFactory(
      Provider<LiveAppointContract.Model> modelProvider,
      Provider<LiveAppointContract.View> viewProvider,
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
   * Static entry point that does the same as the constructor and returns a factory over the same
   * five providers.
   */
  public static LiveAppointPresenterFactory create(
      Provider<LiveAppointContract.Model> modelProvider,
      Provider<LiveAppointContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new LiveAppointPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, skipping the providers. get() also
   * goes through here, so the argument order must match the presenter's constructor.
   */
  public static LiveAppointPresenter newInstance(
      LiveAppointContract.Model model,
      LiveAppointContract.View rootView,
      RxErrorHandler handler,
      Application application,
      AppManager appManager) {
    return new LiveAppointPresenter(model, rootView, handler, application, appManager);
  }

  /**
   * Nothing is cached in this class, so every call builds a new presenter from what the providers
   * return at that moment.
   */
  @Override
  public LiveAppointPresenter get() {
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
