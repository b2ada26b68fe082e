/*
 * Supplies HandPhotoMyPublishPresenter objects to Dagger. Five providers are captured at
 * construction, and every get() resolves all of them and forwards them to newInstance().
 * newInstance() calls the presenter constructor with the model, view, error handler, application
 * and app manager in that order. create() is the static way the graph obtains this factory.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoMyPublishContract;

import com.dravator.xinhuasdk.integration.AppManager;

public final class HandPhotoMyPublishPresenterFactory implements Factory<HandPhotoMyPublishPresenter> {
  /**
   * Providers are stored, not resolved values, so a dependency is looked up only when get() runs
   * and is looked up again on each later call.
   */
  private final Provider<HandPhotoMyPublishContract.Model> modelProvider;

  private final Provider<HandPhotoMyPublishContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public HandPhotoMyPublishPresenterFactory(
      Provider<HandPhotoMyPublishContract.Model> modelProvider,
      Provider<HandPhotoMyPublishContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public HandPhotoMyPublishPresenter get() {
    // All five providers are queried on each call; if one of them throws, no presenter is built.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static HandPhotoMyPublishPresenterFactory create(
      Provider<HandPhotoMyPublishContract.Model> modelProvider,
      Provider<HandPhotoMyPublishContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new HandPhotoMyPublishPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Parameters line up one-to-one with the presenter constructor.
   */
  public static HandPhotoMyPublishPresenter newInstance(HandPhotoMyPublishContract.Model model,
      HandPhotoMyPublishContract.View rootView, RxErrorHandler errorHandler,
      Application application, AppManager appManager) {
    return new HandPhotoMyPublishPresenter(model, rootView, errorHandler, application, appManager);
  }
}
