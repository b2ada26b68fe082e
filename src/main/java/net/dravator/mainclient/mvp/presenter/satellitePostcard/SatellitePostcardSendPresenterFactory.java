/*
 * Builds SatellitePostcardSendPresenter instances for Dagger from five providers, one for each
 * presenter constructor parameter. The constructor stores the providers, and get reads each of
 * them once per call before constructing a presenter. create offers a static way to build the
 * factory, and newInstance builds a presenter straight from concrete values. No presenter is
 * cached, so any sharing comes from how the component wraps the factory.
 */
package net.dravator.mainclient.mvp.presenter.satellitePostcard;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardSendContract;

public final class SatellitePostcardSendPresenterFactory implements Factory<SatellitePostcardSendPresenter> {
  /**
   * Providers rather than values, so that lookup happens at each get call.
   */
  private final Provider<SatellitePostcardSendContract.Model> modelProvider;

  private final Provider<SatellitePostcardSendContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SatellitePostcardSendPresenterFactory(Provider<SatellitePostcardSendContract.Model> modelProvider, Provider<SatellitePostcardSendContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SatellitePostcardSendPresenter get() {
    // The order of the provider calls follows the constructor signature: model, view, error
    // handler, application, app manager.
    return new SatellitePostcardSendPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static SatellitePostcardSendPresenterFactory create(Provider<SatellitePostcardSendContract.Model> modelProvider, Provider<SatellitePostcardSendContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    // Static builder equivalent to the constructor.
    return new SatellitePostcardSendPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Proxies {@link SatellitePostcardSendPresenter#SatellitePostcardSendPresenter(SatellitePostcardSendContract.Model, SatellitePostcardSendContract.View, RxErrorHandler, Application, AppManager)}.
   */
  public static SatellitePostcardSendPresenter newInstance(SatellitePostcardSendContract.Model model, SatellitePostcardSendContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
    // Skips the providers entirely; each argument goes to the presenter constructor as given.
    return new SatellitePostcardSendPresenter(model, rootView, handler, application, appManager);
  }
}
