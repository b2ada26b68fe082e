/*
 * Creates VoicePlayDetailPresenter instances from five Providers so the presenter can be supplied
 * on demand. The providers are captured by create or the constructor. get resolves the model,
 * view, RxErrorHandler, Application and AppManager in that order and passes them to newInstance,
 * which calls the presenter's injectable constructor. Nothing here caches the result, so get
 * returns a new presenter on every call even though the presenter class carries SessionScope.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.voice.VoicePlayDetailContract;

public final class VoicePlayDetailPresenterFactory implements Factory<VoicePlayDetailPresenter> {
  private final Provider<VoicePlayDetailContract.Model> modelProvider;

  private final Provider<VoicePlayDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public VoicePlayDetailPresenterFactory(
      Provider<VoicePlayDetailContract.Model> modelProvider,
      Provider<VoicePlayDetailContract.View> rootViewProvider,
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
  public VoicePlayDetailPresenter get() {
    // All five provider calls happen before construction, so a failure in any of them leaves no
    // partly built presenter.
    return newInstance(
        modelProvider.get(),
        rootViewProvider.get(),
        mErrorHandlerProvider.get(),
        mApplicationProvider.get(),
        mAppManagerProvider.get());
  }

  /**
   * Behaves exactly like the constructor and returns a new factory each time.
   */
  public static VoicePlayDetailPresenterFactory create(
      Provider<VoicePlayDetailContract.Model> modelProvider,
      Provider<VoicePlayDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new VoicePlayDetailPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Builds the presenter from already resolved values in constructor order.
   */
  public static VoicePlayDetailPresenter newInstance(
      VoicePlayDetailContract.Model model,
      VoicePlayDetailContract.View rootView,
      RxErrorHandler mErrorHandler,
      Application mApplication,
      AppManager mAppManager) {
    return new VoicePlayDetailPresenter(
        model, rootView, mErrorHandler, mApplication, mAppManager);
  }
}
