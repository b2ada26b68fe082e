/*
 * Produces HandPhotoAttentionPresenter objects for Dagger. Five Providers are captured when the
 * factory is built. Every get() call resolves each of them once and hands the values to
 * newPresenterInstance, which invokes the presenter constructor. The static create method is an
 * alternative to the constructor, and newPresenterInstance also works on its own with plain
 * values.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAttentionContract;

public final class HandPhotoAttentionPresenterFactory implements Factory<HandPhotoAttentionPresenter> {
  /**
   * Holding Providers instead of values defers resolution to each get() call.
   */
  private final Provider<HandPhotoAttentionContract.Model> modelProvider;

  private final Provider<HandPhotoAttentionContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public HandPhotoAttentionPresenterFactory(
      Provider<HandPhotoAttentionContract.Model> modelProvider,
      Provider<HandPhotoAttentionContract.View> viewProvider,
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
  public HandPhotoAttentionPresenter get() {
    // Arguments are resolved in order: model, view, error handler, application, app manager.
    // newPresenterInstance uses new, so every call returns a distinct presenter.
    return newPresenterInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Only forwards to the constructor; nothing is validated or resolved here.
   */
  public static HandPhotoAttentionPresenterFactory create(
      Provider<HandPhotoAttentionContract.Model> modelProvider,
      Provider<HandPhotoAttentionContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new HandPhotoAttentionPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Parameters are passed to the presenter constructor in exactly this order.
   */
  public static HandPhotoAttentionPresenter newPresenterInstance(HandPhotoAttentionContract.Model model, HandPhotoAttentionContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
    return new HandPhotoAttentionPresenter(model, rootView, handler, application, appManager);
  }
}
