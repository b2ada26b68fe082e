/*
 * Builds AiAudioPresenter objects for dependency injection by keeping one Provider for each of the
 * presenter's five constructor arguments. The static create method wraps those providers in a new
 * factory. get asks every provider for a value in constructor order and hands the results to
 * newInstance. newInstance calls the presenter constructor directly, so code that already holds
 * the objects can skip providers.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.voice.AiAudioContract;

/**
 * Keeps no state besides the five final provider references, so one factory can serve repeated
 * requests, and every get call builds a fresh presenter.
 */
public final class AiAudioPresenterFactory implements Factory<AiAudioPresenter> {
  private final Provider<AiAudioContract.Model> modelProvider;

  private final Provider<AiAudioContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public AiAudioPresenterFactory(
      Provider<AiAudioContract.Model> modelProvider,
      Provider<AiAudioContract.View> rootViewProvider,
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
  public AiAudioPresenter get() {
    // Each provider is queried again on every call, so whether the model or view is shared between
    // presenters depends on how those providers were bound.
    return newInstance(
        modelProvider.get(),
        rootViewProvider.get(),
        mErrorHandlerProvider.get(),
        mApplicationProvider.get(),
        mAppManagerProvider.get());
  }

  public static AiAudioPresenterFactory create(
      Provider<AiAudioContract.Model> modelProvider,
      Provider<AiAudioContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AiAudioPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  public static AiAudioPresenter newInstance(
      AiAudioContract.Model model,
      AiAudioContract.View rootView,
      RxErrorHandler mErrorHandler,
      Application mApplication,
      AppManager mAppManager) {
    return new AiAudioPresenter(model, rootView, mErrorHandler, mApplication, mAppManager);
  }
}
