/*
 * Creates SatellitePostcardReceivePresenter objects for Dagger. Its Model and View types come from
 * the contract.handphoto package, not from contract.satellitePostcard like the other postcard
 * factories. The five providers are captured at construction and are read again on every get,
 * which builds a new presenter from their current values. create and newInstance are static
 * shortcuts: the first builds the factory and the second builds a presenter without any providers.
 */
package net.dravator.mainclient.mvp.presenter.satellitePostcard;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.handphoto.SatellitePostcardReceiveContract;

public final class SatellitePostcardReceivePresenterFactory implements Factory<SatellitePostcardReceivePresenter> {
  /**
   * One provider per presenter constructor parameter, kept final so the factory's inputs never
   * change after construction.
   */
  private final Provider<SatellitePostcardReceiveContract.Model> modelProvider;

  private final Provider<SatellitePostcardReceiveContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SatellitePostcardReceivePresenterFactory(Provider<SatellitePostcardReceiveContract.Model> modelProvider, Provider<SatellitePostcardReceiveContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SatellitePostcardReceivePresenter get() {
    // Resolves the providers in parameter order and calls the presenter constructor; no instance
    // is kept between calls.
    return new SatellitePostcardReceivePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static SatellitePostcardReceivePresenterFactory create(Provider<SatellitePostcardReceiveContract.Model> modelProvider, Provider<SatellitePostcardReceiveContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    // Produces a factory over the given providers, identical to calling the constructor.
    return new SatellitePostcardReceivePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Proxies {@link SatellitePostcardReceivePresenter#SatellitePostcardReceivePresenter(SatellitePostcardReceiveContract.Model, SatellitePostcardReceiveContract.View, RxErrorHandler, Application, AppManager)}.
   */
  public static SatellitePostcardReceivePresenter newInstance(SatellitePostcardReceiveContract.Model model, SatellitePostcardReceiveContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
    // Direct construction from the given values, bypassing every provider.
    return new SatellitePostcardReceivePresenter(model, rootView, handler, application, appManager);
  }
}
