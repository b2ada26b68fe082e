/*
 * Builds LiveMainPresenter instances for Dagger's Factory interface by taking the model, view,
 * RxErrorHandler, Application and AppManager from five providers and passing them to the presenter
 * constructor. The providers are stored once at construction, and every get() call asks all of
 * them again. Whether the parts are shared or fresh therefore depends on how each provider is
 * scoped.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.LiveMainContract;

public final class LiveMainPresenterFactory implements Factory<LiveMainPresenter> {
  private final Provider<LiveMainContract.Model> modelProvider;

  private final Provider<LiveMainContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public LiveMainPresenterFactory(Provider<LiveMainContract.Model> modelProvider,
      Provider<LiveMainContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public LiveMainPresenter get() {
    // Providers are read in constructor-argument order, and a new presenter is built on every
    // call; nothing is cached here.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static LiveMainPresenterFactory create(Provider<LiveMainContract.Model> modelProvider,
      Provider<LiveMainContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new LiveMainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Builds a presenter directly from ready values and skips the providers; get() also goes through
   * here, so both paths make the same constructor call.
   */
  public static LiveMainPresenter newInstance(LiveMainContract.Model model,
      LiveMainContract.View rootView, RxErrorHandler errorHandler, Application application,
      AppManager appManager) {
    return new LiveMainPresenter(model, rootView, errorHandler, application, appManager);
  }
}
