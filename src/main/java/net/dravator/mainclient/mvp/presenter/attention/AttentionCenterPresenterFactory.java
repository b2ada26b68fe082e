/*
 * Builds AttentionCenterPresenter objects through Dagger's Factory interface. The constructor or
 * create only stores the five providers; each get call then asks every provider for a value, in
 * model, view, error handler, application, app manager order, and hands them to newInstance, which
 * calls the presenter constructor. No state is kept besides the providers.
 */
package net.dravator.mainclient.mvp.presenter.attention;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.attention.AttentionCenterContract;

public final class AttentionCenterPresenterFactory implements Factory<AttentionCenterPresenter> {
  /**
   * Kept unchanged for the factory's lifetime; the other four provider fields follow the same
   * pattern.
   */
  private final Provider<AttentionCenterContract.Model> modelProvider;

  private final Provider<AttentionCenterContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public AttentionCenterPresenterFactory(Provider<AttentionCenterContract.Model> modelProvider,
      Provider<AttentionCenterContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AttentionCenterPresenter get() {
    // Every provider is queried again on each call, so two calls give two presenters, and any
    // unscoped dependency differs between them.
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, giving callers a factory without naming the
   * constructor.
   */
  public static AttentionCenterPresenterFactory create(
      Provider<AttentionCenterContract.Model> modelProvider,
      Provider<AttentionCenterContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new AttentionCenterPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold all five values.
   */
  public static AttentionCenterPresenter newInstance(AttentionCenterContract.Model model,
      AttentionCenterContract.View rootView, RxErrorHandler errorHandler, Application application,
      AppManager appManager) {
    return new AttentionCenterPresenter(model, rootView, errorHandler, application, appManager);
  }
}
