/*
 * Builds AttentionToChannelPresenter objects through Dagger's Factory interface. The five
 * providers are stored by the constructor or by create, and each get call reads one value from
 * each of them, in model, view, error handler, application, app manager order, then passes them to
 * newInstance, which runs the presenter constructor. Nothing besides the providers is held.
 */
package net.dravator.mainclient.mvp.presenter.attention;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.attention.AttentionToChannelContract;

public final class AttentionToChannelPresenterFactory implements Factory<AttentionToChannelPresenter> {
  /**
   * Stored once and never replaced; the view, error handler, application and app manager providers
   * are kept the same way.
   */
  private final Provider<AttentionToChannelContract.Model> modelProvider;

  private final Provider<AttentionToChannelContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public AttentionToChannelPresenterFactory(
      Provider<AttentionToChannelContract.Model> modelProvider,
      Provider<AttentionToChannelContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AttentionToChannelPresenter get() {
    // Providers are asked anew per call, so each call returns a distinct presenter and unscoped
    // dependencies are not shared.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, returning a factory over the same five providers.
   */
  public static AttentionToChannelPresenterFactory create(
      Provider<AttentionToChannelContract.Model> modelProvider,
      Provider<AttentionToChannelContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new AttentionToChannelPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Builds a presenter directly from values already obtained, with no providers involved.
   */
  public static AttentionToChannelPresenter newInstance(AttentionToChannelContract.Model model,
      AttentionToChannelContract.View rootView, RxErrorHandler errorHandler,
      Application application, AppManager appManager) {
    return new AttentionToChannelPresenter(model, rootView, errorHandler, application, appManager);
  }
}
