/*
 * Produces HandPhotoTopicChoosePresenter instances for Dagger. create() stores providers for the
 * model, view, error handler, application and app manager. get() resolves all five at call time
 * and passes them through newInstance() into the presenter constructor. Because values are fetched
 * on each get(), whether presenters share dependencies depends entirely on how each provider is
 * scoped.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicChooseContract;

import com.dravator.xinhuasdk.integration.AppManager;

public final class HandPhotoTopicChoosePresenterFactory implements Factory<HandPhotoTopicChoosePresenter> {
  /**
   * Only providers are kept here; no dependency is resolved while the factory itself is being
   * built.
   */
  private final Provider<HandPhotoTopicChooseContract.Model> modelProvider;

  private final Provider<HandPhotoTopicChooseContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public HandPhotoTopicChoosePresenterFactory(
      Provider<HandPhotoTopicChooseContract.Model> modelProvider,
      Provider<HandPhotoTopicChooseContract.View> viewProvider,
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
  public HandPhotoTopicChoosePresenter get() {
    // Queries each provider once per call, in parameter order; an exception from any provider
    // surfaces before the presenter is created.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static HandPhotoTopicChoosePresenterFactory create(
      Provider<HandPhotoTopicChooseContract.Model> modelProvider,
      Provider<HandPhotoTopicChooseContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new HandPhotoTopicChoosePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Bypasses the providers for callers that already have all five values in hand; the order must
   * match the presenter constructor.
   */
  public static HandPhotoTopicChoosePresenter newInstance(HandPhotoTopicChooseContract.Model model,
      HandPhotoTopicChooseContract.View rootView, RxErrorHandler errorHandler,
      Application application, AppManager appManager) {
    return new HandPhotoTopicChoosePresenter(model, rootView, errorHandler, application, appManager);
  }
}
