/*
 * Turns five injected Providers into VoiceDownloadPresenter instances. create or the constructor
 * captures providers for the VoiceDownloadContract model and view, the error handler, the
 * application and the app manager. get pulls one value from each and passes them to newInstance,
 * which runs the presenter constructor, so every get yields a distinct presenter.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.voice.VoiceDownloadContract;

/**
 * Implements the Dagger Factory contract, whose get method is called whenever a
 * VoiceDownloadPresenter is requested from this factory.
 */
public final class VoiceDownloadPresenterFactory implements Factory<VoiceDownloadPresenter> {
  private final Provider<VoiceDownloadContract.Model> modelProvider;

  private final Provider<VoiceDownloadContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public VoiceDownloadPresenterFactory(
      Provider<VoiceDownloadContract.Model> modelProvider,
      Provider<VoiceDownloadContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public VoiceDownloadPresenter get() {
    // Values are drawn from the providers one at a time in constructor order, so the model is
    // requested first and the app manager last.
    return newInstance(
        modelProvider.get(),
        rootViewProvider.get(),
        mErrorHandlerProvider.get(),
        mApplicationProvider.get(),
        mAppManagerProvider.get());
  }

  public static VoiceDownloadPresenterFactory create(
      Provider<VoiceDownloadContract.Model> modelProvider,
      Provider<VoiceDownloadContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new VoiceDownloadPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Static entry point for building the presenter from ready objects without any providers.
   */
  public static VoiceDownloadPresenter newInstance(
      VoiceDownloadContract.Model model,
      VoiceDownloadContract.View rootView,
      RxErrorHandler mErrorHandler,
      Application mApplication,
      AppManager mAppManager) {
    return new VoiceDownloadPresenter(model, rootView, mErrorHandler, mApplication, mAppManager);
  }
}
