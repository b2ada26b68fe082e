/*
 * Creates HandPhotoHomeNewsPresenter objects for Dagger's Factory contract. The constructor keeps
 * five Providers. get() resolves one value from each and delegates construction to
 * newPresenterInstance. create is a static shortcut for the constructor, and newPresenterInstance
 * lets callers build a presenter from dependencies they already hold.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;

public final class HandPhotoHomeNewsPresenterFactory implements Factory<HandPhotoHomeNewsPresenter> {
  /**
   * Storing the Provider rather than its result means the model is fetched anew on every get().
   */
  private final Provider<HandPhotoHomeNewsContract.Model> modelProvider;

  private final Provider<HandPhotoHomeNewsContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public HandPhotoHomeNewsPresenterFactory(
      Provider<HandPhotoHomeNewsContract.Model> modelProvider,
      Provider<HandPhotoHomeNewsContract.View> viewProvider,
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
  public HandPhotoHomeNewsPresenter get() {
    // Provider lookups run left to right, starting with the model and ending with the AppManager.
    // A fresh presenter comes back each time because newPresenterInstance always constructs one.
    return newPresenterInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same providers.
   */
  public static HandPhotoHomeNewsPresenterFactory create(
      Provider<HandPhotoHomeNewsContract.Model> modelProvider,
      Provider<HandPhotoHomeNewsContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new HandPhotoHomeNewsPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Keeps the constructor's parameter order: model, view, error handler, application, app manager.
   */
  public static HandPhotoHomeNewsPresenter newPresenterInstance(HandPhotoHomeNewsContract.Model model, HandPhotoHomeNewsContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
    return new HandPhotoHomeNewsPresenter(model, rootView, handler, application, appManager);
  }
}
