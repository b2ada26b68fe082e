/*
 * Creates SearchKnowledgeResultPresenter objects for Dagger from five providers that are captured
 * once at construction. Each get() asks every provider for a value, then newInstance passes the
 * five values to the presenter constructor as model, view, error handler, application and app
 * manager. The model and view come from SearchKnowledgeResultContract.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.search.SearchKnowledgeResultContract;

public final class SearchKnowledgeResultPresenterFactory implements Factory<SearchKnowledgeResultPresenter> {
  /**
   * These fields are final and set only in the constructor. Their values are fetched lazily in
   * get(), not when the factory is built.
   */
  private final Provider<SearchKnowledgeResultContract.Model> modelProvider;

  private final Provider<SearchKnowledgeResultContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchKnowledgeResultPresenterFactory(
      Provider<SearchKnowledgeResultContract.Model> modelProvider,
      Provider<SearchKnowledgeResultContract.View> viewProvider,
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
  public SearchKnowledgeResultPresenter get() {
    // A new presenter is built on every call. Each provider is asked once per call, so any sharing
    // of instances comes from the providers and not from here.
    return newInstance(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Wraps the constructor without adding validation. A null provider only causes a failure later,
   * when get() dereferences it.
   */
  public static SearchKnowledgeResultPresenterFactory create(
      Provider<SearchKnowledgeResultContract.Model> modelProvider,
      Provider<SearchKnowledgeResultContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchKnowledgeResultPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Path for callers that already hold the dependencies. get() calls this too, so a change to the
   * presenter constructor needs to be made here only once.
   */
  public static SearchKnowledgeResultPresenter newInstance(
      SearchKnowledgeResultContract.Model model,
      SearchKnowledgeResultContract.View view,
      RxErrorHandler errorHandler,
      Application application,
      AppManager appManager) {
    return new SearchKnowledgeResultPresenter(
        model, view, errorHandler, application, appManager);
  }
}
