/*
 * A Dagger Factory that builds a NewKnowledgeSearchPresenter from five providers: the search
 * contract's model and view, the RxErrorHandler, the Application and the AppManager. The static
 * create method wraps the providers in a new factory. get pulls one value from every provider and
 * passes them to newInstance. newInstance calls the presenter constructor directly, so a caller
 * that already holds the dependencies can build a presenter without any providers.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.search.NewKnowledgeSearchContract;

public final class NewKnowledgeSearchPresenterFactory implements Factory<NewKnowledgeSearchPresenter> {
  /**
   * The providers are stored unresolved, and nothing is fetched from them until get is called.
   */
  private final Provider<NewKnowledgeSearchContract.Model> modelProvider;

  private final Provider<NewKnowledgeSearchContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public NewKnowledgeSearchPresenterFactory(
      Provider<NewKnowledgeSearchContract.Model> modelProvider,
      Provider<NewKnowledgeSearchContract.View> viewProvider,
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
  public NewKnowledgeSearchPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static NewKnowledgeSearchPresenterFactory create(
      Provider<NewKnowledgeSearchContract.Model> modelProvider,
      Provider<NewKnowledgeSearchContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new NewKnowledgeSearchPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * The arguments pass straight through in the same order the presenter constructor takes them.
   */
  public static NewKnowledgeSearchPresenter newInstance(NewKnowledgeSearchContract.Model model,
      NewKnowledgeSearchContract.View rootView, RxErrorHandler handler, Application application,
      AppManager appManager) {
    return new NewKnowledgeSearchPresenter(model, rootView, handler, application, appManager);
  }
}
