package net.dravator.mainclient.mvp.presenter.video;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.video.ShortVideoDetailPlayerContract;

/**
 * Builds ShortVideoDetailPlayerPresenter instances for Dagger. It stores providers for the
 * contract model and view, the RxErrorHandler, the Application and the AppManager. get() reads
 * each provider once and forwards the five values in constructor order to newInstance, which calls
 * the presenter's injected constructor. create is a static wrapper around the constructor, and
 * newInstance can also be called directly with values already in hand.
 */
public final class ShortVideoDetailPlayerPresenterFactory implements Factory<ShortVideoDetailPlayerPresenter> {
  private final Provider<ShortVideoDetailPlayerContract.Model> modelProvider;

  private final Provider<ShortVideoDetailPlayerContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ShortVideoDetailPlayerPresenterFactory(
      Provider<ShortVideoDetailPlayerContract.Model> modelProvider,
      Provider<ShortVideoDetailPlayerContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ShortVideoDetailPlayerPresenter get() {
    // Providers are read anew on every call, so repeated calls produce distinct presenters.
    // Whether the presenters share a model, view or handler depends only on how those providers
    // are bound.
    return newInstance(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static ShortVideoDetailPlayerPresenterFactory create(
      Provider<ShortVideoDetailPlayerContract.Model> modelProvider,
      Provider<ShortVideoDetailPlayerContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ShortVideoDetailPlayerPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
  }

  public static ShortVideoDetailPlayerPresenter newInstance(
      ShortVideoDetailPlayerContract.Model model, ShortVideoDetailPlayerContract.View rootView,
      RxErrorHandler handler, Application application, AppManager appManager) {
    // The parameters are passed in the order the presenter constructor declares: model, view,
    // error handler, application, app manager.
    return new ShortVideoDetailPlayerPresenter(model, rootView, handler, application, appManager);
  }
}
