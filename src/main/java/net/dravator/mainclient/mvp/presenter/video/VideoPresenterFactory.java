/*
 * Builds a VideoPresenter for Dagger, using the same scheme as the detail factory. One Provider
 * per constructor argument is stored, and get() resolves them all and hands the values to
 * newInstance, which calls the constructor. create only wraps the constructor, and newInstance can
 * be called with values that are already resolved.
 */
package net.dravator.mainclient.mvp.presenter.video;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.video.VideoContract;

public final class VideoPresenterFactory implements Factory<VideoPresenter> {
  private final Provider<VideoContract.Model> modelProvider;

  private final Provider<VideoContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers unresolved until get() is called.
   */
  public VideoPresenterFactory(Provider<VideoContract.Model> modelProvider,
      Provider<VideoContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static VideoPresenterFactory create(Provider<VideoContract.Model> modelProvider,
      Provider<VideoContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new VideoPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Builds the presenter straight from concrete values and does not touch the stored providers.
   */
  public static VideoPresenter newInstance(VideoContract.Model model, VideoContract.View view,
      RxErrorHandler errorHandler, Application application, AppManager appManager) {
    return new VideoPresenter(model, view, errorHandler, application, appManager);
  }

  @Override
  public VideoPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried as model, view, error
    // handler, application, app manager. Every call creates a new presenter, and any sharing of
    // arguments depends on the providers.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }
}
