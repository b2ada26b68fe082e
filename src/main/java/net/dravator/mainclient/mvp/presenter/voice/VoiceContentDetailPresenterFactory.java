/*
 * Creates VoiceContentDetailPresenter objects for dependency injection from five Providers: the
 * contract's model and view, the RxErrorHandler, the Application and the AppManager. Callers
 * obtain a factory from create, and each get call resolves all five providers and delegates to
 * newInstance, which builds a new presenter. newInstance can also be used alone when the arguments
 * are already at hand.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.voice.VoiceContentDetailContract;

/**
 * Fields are final and assigned once, so any change in behaviour over time comes only from what
 * the providers return.
 */
public final class VoiceContentDetailPresenterFactory
    implements Factory<VoiceContentDetailPresenter> {
  private final Provider<VoiceContentDetailContract.Model> modelProvider;

  private final Provider<VoiceContentDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public VoiceContentDetailPresenterFactory(
      Provider<VoiceContentDetailContract.Model> modelProvider,
      Provider<VoiceContentDetailContract.View> rootViewProvider,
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
  public VoiceContentDetailPresenter get() {
    // Argument order matches the presenter constructor exactly; if any provider throws, the
    // exception leaves get before a presenter is created.
    return newInstance(
        modelProvider.get(),
        rootViewProvider.get(),
        mErrorHandlerProvider.get(),
        mApplicationProvider.get(),
        mAppManagerProvider.get());
  }

  /**
   * Returns a separate factory on every call and does the same as the public constructor.
   */
  public static VoiceContentDetailPresenterFactory create(
      Provider<VoiceContentDetailContract.Model> modelProvider,
      Provider<VoiceContentDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new VoiceContentDetailPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  public static VoiceContentDetailPresenter newInstance(
      VoiceContentDetailContract.Model model,
      VoiceContentDetailContract.View rootView,
      RxErrorHandler mErrorHandler,
      Application mApplication,
      AppManager mAppManager) {
    return new VoiceContentDetailPresenter(
        model, rootView, mErrorHandler, mApplication, mAppManager);
  }
}
