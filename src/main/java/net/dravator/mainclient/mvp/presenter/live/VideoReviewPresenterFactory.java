/*
 * Creates VideoReviewPresenter objects for Dagger. The five providers for model, view,
 * RxErrorHandler, Application and AppManager are kept in final fields. get() reads them and passes
 * the results, in that order, to newInstance(), which calls the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;

public final class VideoReviewPresenterFactory implements Factory<VideoReviewPresenter> {
  private final Provider<VideoReviewContract.Model> modelProvider;

  private final Provider<VideoReviewContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public VideoReviewPresenterFactory(Provider<VideoReviewContract.Model> modelProvider,
      Provider<VideoReviewContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public VideoReviewPresenter get() {
    // No caching happens here: each call reads all five providers and builds a new presenter.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static VideoReviewPresenterFactory create(
      Provider<VideoReviewContract.Model> modelProvider,
      Provider<VideoReviewContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Returns a new factory on each call and does not reuse an earlier one.
    return new VideoReviewPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Lets callers that already hold the five values build a presenter without providers; the
   * argument order must match the constructor's.
   */
  public static VideoReviewPresenter newInstance(VideoReviewContract.Model model,
      VideoReviewContract.View rootView, RxErrorHandler errorHandler, Application application,
      AppManager appManager) {
    return new VideoReviewPresenter(model, rootView, errorHandler, application, appManager);
  }
}
