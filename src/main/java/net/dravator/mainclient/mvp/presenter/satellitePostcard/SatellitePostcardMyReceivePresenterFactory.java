/*
 * Supplies SatellitePostcardMyReceivePresenter objects to Dagger. The constructor captures five
 * providers, one for each presenter constructor parameter. get pulls a fresh value from each
 * provider and constructs the presenter. create wraps the constructor, and newInstance skips
 * providers for callers that already have concrete dependencies. Nothing is cached here, so
 * whether the same presenter is reused depends on how the enclosing component wraps this factory.
 */
package net.dravator.mainclient.mvp.presenter.satellitePostcard;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardMyReceiveContract;

public final class SatellitePostcardMyReceivePresenterFactory implements Factory<SatellitePostcardMyReceivePresenter> {
  /**
   * Keeping the Provider rather than the model defers the model lookup until get runs.
   */
  private final Provider<SatellitePostcardMyReceiveContract.Model> modelProvider;

  private final Provider<SatellitePostcardMyReceiveContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SatellitePostcardMyReceivePresenterFactory(Provider<SatellitePostcardMyReceiveContract.Model> modelProvider, Provider<SatellitePostcardMyReceiveContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SatellitePostcardMyReceivePresenter get() {
    // Each invocation makes one provider call per argument, so two calls to get give two distinct
    // presenters even when the providers return the same objects.
    return new SatellitePostcardMyReceivePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static SatellitePostcardMyReceivePresenterFactory create(Provider<SatellitePostcardMyReceiveContract.Model> modelProvider, Provider<SatellitePostcardMyReceiveContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    // Static counterpart of the constructor that the generated component uses to obtain this
    // factory.
    return new SatellitePostcardMyReceivePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Proxies {@link SatellitePostcardMyReceivePresenter#SatellitePostcardMyReceivePresenter(SatellitePostcardMyReceiveContract.Model, SatellitePostcardMyReceiveContract.View, RxErrorHandler, Application, AppManager)}.
   */
  public static SatellitePostcardMyReceivePresenter newInstance(SatellitePostcardMyReceiveContract.Model model, SatellitePostcardMyReceiveContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
    // Static, so it never reads the stored providers; the caller is responsible for every
    // argument.
    return new SatellitePostcardMyReceivePresenter(model, rootView, handler, application, appManager);
  }
}
