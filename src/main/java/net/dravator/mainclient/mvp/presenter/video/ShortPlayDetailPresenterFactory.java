/*
 * Builds ShortPlayDetailPresenter instances for Dagger from five providers: the contract model and
 * view, the RxErrorHandler, the Application and the AppManager. The constructor stores the
 * providers. Each get() call reads every provider once and passes the values, in constructor
 * order, through newInstance to a new presenter. The static create method wraps the constructor,
 * and newInstance lets a presenter be built straight from ready values without any providers.
 */
package net.dravator.mainclient.mvp.presenter.video;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.video.ShortPlayDetailContract;

public final class ShortPlayDetailPresenterFactory implements Factory<ShortPlayDetailPresenter> {
  private final Provider<ShortPlayDetailContract.Model> modelProvider;

  private final Provider<ShortPlayDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ShortPlayDetailPresenterFactory(Provider<ShortPlayDetailContract.Model> modelProvider,
      Provider<ShortPlayDetailContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ShortPlayDetailPresenter get() {
    // Each call pulls a fresh value from every provider and builds a separate presenter. Whether
    // the pulled values are shared between presenters depends on how each provider is bound.
    return newInstance(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static ShortPlayDetailPresenterFactory create(
      Provider<ShortPlayDetailContract.Model> modelProvider,
      Provider<ShortPlayDetailContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ShortPlayDetailPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
  }

  public static ShortPlayDetailPresenter newInstance(
      ShortPlayDetailContract.Model model, ShortPlayDetailContract.View rootView,
      RxErrorHandler handler, Application application, AppManager appManager) {
    // The argument order must match the presenter constructor: model, view, error handler,
    // application, app manager.
    return new ShortPlayDetailPresenter(model, rootView, handler, application, appManager);
  }
}
