/*
 * Supplies NewKnowledgeTypeListPresenter instances through Dagger's Factory interface. The factory
 * holds one Provider for each dependency the presenter needs. On each get() it reads them all and
 * passes the values to the static newInstance, which calls the presenter constructor. create()
 * builds the factory from the same five providers, and newInstance() serves callers that already
 * hold resolved values.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeTypeListContract;

public final class NewKnowledgeTypeListPresenterFactory implements Factory<NewKnowledgeTypeListPresenter> {
  private final Provider<NewKnowledgeTypeListContract.Model> modelProvider;

  private final Provider<NewKnowledgeTypeListContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Providers are kept unresolved here. Nothing is fetched until get() is called.
   */
  public NewKnowledgeTypeListPresenterFactory(
      Provider<NewKnowledgeTypeListContract.Model> modelProvider,
      Provider<NewKnowledgeTypeListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public NewKnowledgeTypeListPresenter get() {
    // Each get() resolves the five providers afresh and passes them in the order the presenter
    // constructor lists its parameters: model, view, error handler, application, app manager.
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static NewKnowledgeTypeListPresenterFactory create(
      Provider<NewKnowledgeTypeListContract.Model> modelProvider,
      Provider<NewKnowledgeTypeListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new NewKnowledgeTypeListPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Does not touch any provider. Every argument must come from the caller, in constructor order.
   */
  public static NewKnowledgeTypeListPresenter newInstance(
      NewKnowledgeTypeListContract.Model model,
      NewKnowledgeTypeListContract.View rootView,
      RxErrorHandler errorHandler,
      Application application,
      AppManager appManager) {
    return new NewKnowledgeTypeListPresenter(
        model, rootView, errorHandler, application, appManager);
  }
}
