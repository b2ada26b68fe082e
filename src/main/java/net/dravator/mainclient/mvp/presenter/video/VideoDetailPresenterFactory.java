/*
 * Builds a VideoDetailPresenter for Dagger. The factory holds one Provider per constructor
 * argument, and each get() takes a value from every provider and passes them to the presenter
 * constructor through newInstance. create is a static wrapper around the constructor. newInstance
 * lets a caller build the presenter from values it already has, without providers.
 */
package net.dravator.mainclient.mvp.presenter.video;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.video.VideoDetailContract;

public final class VideoDetailPresenterFactory implements Factory<VideoDetailPresenter> {
  private final Provider<VideoDetailContract.Model> modelProvider;

  private final Provider<VideoDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public VideoDetailPresenterFactory(Provider<VideoDetailContract.Model> modelProvider,
      Provider<VideoDetailContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static VideoDetailPresenterFactory create(
      Provider<VideoDetailContract.Model> modelProvider,
      Provider<VideoDetailContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new VideoDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Calls the presenter constructor directly with ready values, so it works apart from any
   * provider held by a factory.
   */
  public static VideoDetailPresenter newInstance(VideoDetailContract.Model model,
      VideoDetailContract.View view, RxErrorHandler errorHandler, Application application,
      AppManager appManager) {
    return new VideoDetailPresenter(model, view, errorHandler, application, appManager);
  }

  @Override
  public VideoDetailPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in the order model, view,
    // error handler, application, app manager. Each call builds a new presenter, and whether its
    // arguments are shared depends on the providers.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }
}
