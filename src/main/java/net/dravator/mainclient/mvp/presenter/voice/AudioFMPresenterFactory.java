/*
 * Supplies AudioFMPresenter instances through the Dagger Factory interface, using the model and
 * view types declared in AudioFMContract. Five providers are captured when the factory is made,
 * through create or the constructor. get resolves them in the order model, view, error handler,
 * application, app manager and passes the values to the static newInstance, the single place in
 * this class that calls the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.video.AudioFMContract;

public final class AudioFMPresenterFactory implements Factory<AudioFMPresenter> {
  private final Provider<AudioFMContract.Model> modelProvider;

  private final Provider<AudioFMContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs, so building the factory
   * triggers no dependency lookups.
   */
  public AudioFMPresenterFactory(
      Provider<AudioFMContract.Model> modelProvider,
      Provider<AudioFMContract.View> rootViewProvider,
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
  public AudioFMPresenter get() {
    return newInstance(
        modelProvider.get(),
        rootViewProvider.get(),
        mErrorHandlerProvider.get(),
        mApplicationProvider.get(),
        mAppManagerProvider.get());
  }

  public static AudioFMPresenterFactory create(
      Provider<AudioFMContract.Model> modelProvider,
      Provider<AudioFMContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AudioFMPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Takes already resolved objects and forwards them unchanged to the presenter constructor in the
   * same order.
   */
  public static AudioFMPresenter newInstance(
      AudioFMContract.Model model,
      AudioFMContract.View rootView,
      RxErrorHandler mErrorHandler,
      Application mApplication,
      AppManager mAppManager) {
    return new AudioFMPresenter(model, rootView, mErrorHandler, mApplication, mAppManager);
  }
}
