/*
 * Supplies PoliticsCityPresenter objects to Dagger. Five providers are held from construction: the
 * contract model and view, the RxErrorHandler, the Application and the AppManager. Each get()
 * pulls one value from each provider and forwards them in constructor order to newInstance, which
 * invokes the presenter constructor directly. create() is a static wrapper around the constructor,
 * while newInstance() takes already-resolved values and needs no providers.
 */
package net.dravator.mainclient.mvp.presenter.sysconfig;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.sysconfig.PoliticsCityContract;

public final class PoliticsCityPresenter_Factory implements dagger.internal.Factory<PoliticsCityPresenter> {
  private final Provider<PoliticsCityContract.Model> model;

  private final Provider<PoliticsCityContract.View> view;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PoliticsCityPresenter_Factory(
      Provider<PoliticsCityContract.Model> model,
      Provider<PoliticsCityContract.View> view,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.model = model;
    this.view = view;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public PoliticsCityPresenter get() {
    // A new PoliticsCityPresenter is built on every call, and all five providers are queried again
    // each time.
    return newInstance(
        model.get(),
        view.get(),
        errorHandlerProvider.get(),
        mApplicationProvider.get(),
        mAppManagerProvider.get());
  }

  public static PoliticsCityPresenter_Factory create(
      Provider<PoliticsCityContract.Model> model,
      Provider<PoliticsCityContract.View> view,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new PoliticsCityPresenter_Factory(
        model, view, errorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  public static PoliticsCityPresenter newInstance(
      PoliticsCityContract.Model model,
      PoliticsCityContract.View view,
      RxErrorHandler errorHandler,
      Application mApplication,
      AppManager mAppManager) {
    // Values pass straight to the constructor; no checks or defaults are applied at this point.
    return new PoliticsCityPresenter(model, view, errorHandler, mApplication, mAppManager);
  }
}
