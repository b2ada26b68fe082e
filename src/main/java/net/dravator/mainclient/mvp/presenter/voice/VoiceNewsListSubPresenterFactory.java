/*
 * Produces VoiceNewsListSubPresenter objects on request by combining values from five Providers:
 * the VoiceNewsListSubContract model and view, an RxErrorHandler, the Application and the
 * AppManager. A factory is obtained through create or the constructor. get resolves the providers
 * and forwards the values to the static newInstance, which is where the presenter is actually
 * constructed.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListSubContract;

/**
 * Holds the providers immutably and caches nothing, so each get produces a new presenter even when
 * the inputs are identical.
 */
public final class VoiceNewsListSubPresenterFactory implements Factory<VoiceNewsListSubPresenter> {
  private final Provider<VoiceNewsListSubContract.Model> modelProvider;

  private final Provider<VoiceNewsListSubContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only assigns the fields; no provider is called here, so constructing the factory has no
   * dependency lookups as a side effect.
   */
  public VoiceNewsListSubPresenterFactory(
      Provider<VoiceNewsListSubContract.Model> modelProvider,
      Provider<VoiceNewsListSubContract.View> rootViewProvider,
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
  public VoiceNewsListSubPresenter get() {
    return newInstance(
        modelProvider.get(),
        rootViewProvider.get(),
        mErrorHandlerProvider.get(),
        mApplicationProvider.get(),
        mAppManagerProvider.get());
  }

  public static VoiceNewsListSubPresenterFactory create(
      Provider<VoiceNewsListSubContract.Model> modelProvider,
      Provider<VoiceNewsListSubContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new VoiceNewsListSubPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Passes the arguments through untouched, so any null supplied here reaches the presenter
   * constructor as is.
   */
  public static VoiceNewsListSubPresenter newInstance(
      VoiceNewsListSubContract.Model model,
      VoiceNewsListSubContract.View rootView,
      RxErrorHandler mErrorHandler,
      Application mApplication,
      AppManager mAppManager) {
    return new VoiceNewsListSubPresenter(
        model, rootView, mErrorHandler, mApplication, mAppManager);
  }
}
