/*
 * Builds AudioSpecialAttentionPresenter objects through Dagger's Factory interface. Construction
 * or create only records the five providers; on each get call the factory pulls one value from
 * every provider, in model, view, error handler, application, app manager order, and passes them
 * to newInstance, which calls the presenter constructor. The providers are its only state.
 */
package net.dravator.mainclient.mvp.presenter.attention;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.attention.AudioSpecialAttentionContract;

public final class AudioSpecialAttentionPresenterFactory implements Factory<AudioSpecialAttentionPresenter> {
  /**
   * Set once in the constructor; the remaining provider fields are handled identically.
   */
  private final Provider<AudioSpecialAttentionContract.Model> modelProvider;

  private final Provider<AudioSpecialAttentionContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public AudioSpecialAttentionPresenterFactory(
      Provider<AudioSpecialAttentionContract.Model> modelProvider,
      Provider<AudioSpecialAttentionContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AudioSpecialAttentionPresenter get() {
    // Each call reads every provider again and builds a new presenter, so dependencies that are
    // not scoped are fresh per presenter.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, producing a factory from the same five providers.
   */
  public static AudioSpecialAttentionPresenterFactory create(
      Provider<AudioSpecialAttentionContract.Model> modelProvider,
      Provider<AudioSpecialAttentionContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new AudioSpecialAttentionPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Creates the presenter from ready values, for callers that need no providers.
   */
  public static AudioSpecialAttentionPresenter newInstance(AudioSpecialAttentionContract.Model model,
      AudioSpecialAttentionContract.View rootView, RxErrorHandler errorHandler,
      Application application, AppManager appManager) {
    return new AudioSpecialAttentionPresenter(model, rootView, errorHandler, application, appManager);
  }
}
