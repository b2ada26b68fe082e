/*
 * Builds RelativeLivePresenter objects for Dagger from five providers: the contract's model and
 * view, the RxErrorHandler, the Application and the AppManager. The providers are stored when the
 * factory is built. Each get() call pulls one value from each provider and hands them to
 * newInstance, which calls the presenter's constructor.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.RelativeLiveContract;

public final class RelativeLivePresenterFactory implements Factory<RelativeLivePresenter> {
  /**
   * The provider fields are final and set only in the constructor. get() calls all five, so a null
   * one fails there with a NullPointerException.
   */
  private final Provider<RelativeLiveContract.Model> modelProvider;

  private final Provider<RelativeLiveContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public RelativeLivePresenterFactory(
      Provider<RelativeLiveContract.Model> modelProvider,
      Provider<RelativeLiveContract.View> viewProvider,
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
   * Static factory method that does exactly what the constructor does.
   */
  public static RelativeLivePresenterFactory create(
      Provider<RelativeLiveContract.Model> modelProvider,
      Provider<RelativeLiveContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new RelativeLivePresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Creates a presenter from values that are already resolved, without providers. get() routes
   * through here, so the argument order must stay aligned with the presenter constructor.
   */
  public static RelativeLivePresenter newInstance(
      RelativeLiveContract.Model model,
      RelativeLiveContract.View rootView,
      RxErrorHandler handler,
      Application application,
      AppManager appManager) {
    return new RelativeLivePresenter(model, rootView, handler, application, appManager);
  }

  /**
   * No caching happens here: every call yields a fresh presenter from the providers' current
   * values.
   */
  @Override
  public RelativeLivePresenter get() {
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
