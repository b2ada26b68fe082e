/*
 * Builds VoiceRecommendListPresenter objects for dependency injection. It stores Providers for the
 * VoiceRecommendListContract model and view, the RxErrorHandler, the Application and the
 * AppManager. get draws one value from each in that order and passes them to newInstance, which
 * invokes the presenter constructor. The presenter class is marked PageScope, but this factory
 * keeps no instance, so each get returns a new presenter.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.voice.VoiceRecommendListContract;

public final class VoiceRecommendListPresenterFactory implements Factory<VoiceRecommendListPresenter> {
  private final Provider<VoiceRecommendListContract.Model> modelProvider;

  private final Provider<VoiceRecommendListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores the providers unchanged and resolves none of them, so creating the factory performs no
   * dependency lookups.
   */
  public VoiceRecommendListPresenterFactory(
      Provider<VoiceRecommendListContract.Model> modelProvider,
      Provider<VoiceRecommendListContract.View> rootViewProvider,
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
  public VoiceRecommendListPresenter get() {
    // Fetches each dependency at call time, so a provider bound to changing state hands its
    // current value to every new presenter.
    return newInstance(
        modelProvider.get(),
        rootViewProvider.get(),
        mErrorHandlerProvider.get(),
        mApplicationProvider.get(),
        mAppManagerProvider.get());
  }

  public static VoiceRecommendListPresenterFactory create(
      Provider<VoiceRecommendListContract.Model> modelProvider,
      Provider<VoiceRecommendListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new VoiceRecommendListPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Usable on its own when the five objects already exist, bypassing providers entirely.
   */
  public static VoiceRecommendListPresenter newInstance(
      VoiceRecommendListContract.Model model,
      VoiceRecommendListContract.View rootView,
      RxErrorHandler mErrorHandler,
      Application mApplication,
      AppManager mAppManager) {
    return new VoiceRecommendListPresenter(
        model, rootView, mErrorHandler, mApplication, mAppManager);
  }
}
