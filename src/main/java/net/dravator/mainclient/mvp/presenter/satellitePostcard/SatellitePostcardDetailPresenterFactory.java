/*
 * Builds SatellitePostcardDetailPresenter instances for Dagger. It holds one Provider for each
 * constructor argument and asks each one for a value whenever a presenter is needed. The generated
 * graph calls create to get the factory and then get for each injection, while newInstance serves
 * callers that already hold the five dependencies. The factory stores only the providers and keeps
 * no presenter, so any reuse of a presenter depends on how the enclosing component wraps it.
 */
package net.dravator.mainclient.mvp.presenter.satellitePostcard;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardDetailContract;

public final class SatellitePostcardDetailPresenterFactory implements Factory<SatellitePostcardDetailPresenter> {
  /**
   * Providers are stored instead of values so that each get call resolves its dependencies when it
   * runs, not when the factory is built.
   */
  private final Provider<SatellitePostcardDetailContract.Model> modelProvider;

  private final Provider<SatellitePostcardDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SatellitePostcardDetailPresenterFactory(Provider<SatellitePostcardDetailContract.Model> modelProvider, Provider<SatellitePostcardDetailContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SatellitePostcardDetailPresenter get() {
    // Arguments are drawn in constructor order (model, view, error handler, application, app
    // manager), and each call constructs a new presenter.
    return new SatellitePostcardDetailPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static SatellitePostcardDetailPresenterFactory create(Provider<SatellitePostcardDetailContract.Model> modelProvider, Provider<SatellitePostcardDetailContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    // Static entry point that does the same as the constructor, passing the five providers through
    // unchanged.
    return new SatellitePostcardDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Proxies {@link SatellitePostcardDetailPresenter#SatellitePostcardDetailPresenter(SatellitePostcardDetailContract.Model, SatellitePostcardDetailContract.View, RxErrorHandler, Application, AppManager)}.
   */
  public static SatellitePostcardDetailPresenter newInstance(SatellitePostcardDetailContract.Model model, SatellitePostcardDetailContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
    // Constructs directly from concrete instances, so no provider is consulted on this path.
    return new SatellitePostcardDetailPresenter(model, rootView, handler, application, appManager);
  }
}
