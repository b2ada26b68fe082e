/*
 * Supplies PdfReadPresenter objects to Dagger from five providers: the contract model and view,
 * the RxErrorHandler, the Application and the AppManager. The providers are stored once at
 * construction. Each get() asks every one of them for a value and passes the results, in
 * constructor order, to newInstance, which calls the presenter constructor. create() wraps the
 * constructor, and newInstance() builds a presenter from ready values without any providers.
 */
package net.dravator.mainclient.mvp.presenter.sysconfig;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.sysconfig.PdfReadContract;

public final class PdfReadPresenter_Factory implements dagger.internal.Factory<PdfReadPresenter> {
  private final Provider<PdfReadContract.Model> model;

  private final Provider<PdfReadContract.View> view;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PdfReadPresenter_Factory(
      Provider<PdfReadContract.Model> model,
      Provider<PdfReadContract.View> view,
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
  public PdfReadPresenter get() {
    // Nothing is cached here: every call resolves all five providers again and returns a new
    // presenter.
    return newInstance(
        model.get(),
        view.get(),
        errorHandlerProvider.get(),
        mApplicationProvider.get(),
        mAppManagerProvider.get());
  }

  public static PdfReadPresenter_Factory create(
      Provider<PdfReadContract.Model> model,
      Provider<PdfReadContract.View> view,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new PdfReadPresenter_Factory(
        model, view, errorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Arguments go to the PdfReadPresenter constructor unchanged, so a presenter can be built from
   * plain values with no providers at all.
   */
  public static PdfReadPresenter newInstance(
      PdfReadContract.Model model,
      PdfReadContract.View view,
      RxErrorHandler errorHandler,
      Application mApplication,
      AppManager mAppManager) {
    return new PdfReadPresenter(model, view, errorHandler, mApplication, mAppManager);
  }
}
