/*
 * Supplies HandPhotoPictureDetailPresenter objects through Dagger's Factory interface. Five
 * Providers are saved when the factory is constructed. On each get() call, each provider is asked
 * for a value once, and the results go to newPresenterInstance, which runs the presenter
 * constructor. create builds the factory the same way the constructor does, and
 * newPresenterInstance can be used without any providers.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoPictureDetailContract;

public final class HandPhotoPictureDetailPresenterFactory implements Factory<HandPhotoPictureDetailPresenter> {
  /**
   * The provider, not its value, is stored, so each presenter gets whatever the provider returns
   * at get() time.
   */
  private final Provider<HandPhotoPictureDetailContract.Model> modelProvider;

  private final Provider<HandPhotoPictureDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public HandPhotoPictureDetailPresenterFactory(
      Provider<HandPhotoPictureDetailContract.Model> modelProvider,
      Provider<HandPhotoPictureDetailContract.View> viewProvider,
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
  public HandPhotoPictureDetailPresenter get() {
    // The five lookups happen in argument order, model first. Because newPresenterInstance calls
    // new, repeated calls never share a presenter.
    return newPresenterInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Delegates straight to the constructor and performs no checks on the providers.
   */
  public static HandPhotoPictureDetailPresenterFactory create(
      Provider<HandPhotoPictureDetailContract.Model> modelProvider,
      Provider<HandPhotoPictureDetailContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new HandPhotoPictureDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * The order of the parameters mirrors the presenter constructor.
   */
  public static HandPhotoPictureDetailPresenter newPresenterInstance(HandPhotoPictureDetailContract.Model model, HandPhotoPictureDetailContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
    return new HandPhotoPictureDetailPresenter(model, rootView, handler, application, appManager);
  }
}
