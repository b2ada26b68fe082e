/*
 * Builds HandPhotoAddressListPresenter objects through Dagger's Factory interface. The constructor
 * stores five Providers. Each get() call pulls one value from every provider and passes them to
 * newPresenterInstance, which calls the presenter constructor. create wraps the constructor, and
 * newPresenterInstance can be called directly when the dependencies are already at hand.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAddressListContract;

public final class HandPhotoAddressListPresenterFactory implements Factory<HandPhotoAddressListPresenter> {
  /**
   * Providers are kept instead of their values, so every dependency is resolved again on each
   * get() call rather than once at construction.
   */
  private final Provider<HandPhotoAddressListContract.Model> modelProvider;

  private final Provider<HandPhotoAddressListContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public HandPhotoAddressListPresenterFactory(
      Provider<HandPhotoAddressListContract.Model> modelProvider,
      Provider<HandPhotoAddressListContract.View> viewProvider,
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
  public HandPhotoAddressListPresenter get() {
    return newPresenterInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Has the same effect as the constructor; the providers are stored as given, without null
   * checks.
   */
  public static HandPhotoAddressListPresenterFactory create(
      Provider<HandPhotoAddressListContract.Model> modelProvider,
      Provider<HandPhotoAddressListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new HandPhotoAddressListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * The argument order must match the presenter constructor: model, view, error handler,
   * application, app manager.
   */
  public static HandPhotoAddressListPresenter newPresenterInstance(HandPhotoAddressListContract.Model model, HandPhotoAddressListContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
    return new HandPhotoAddressListPresenter(model, rootView, handler, application, appManager);
  }
}
