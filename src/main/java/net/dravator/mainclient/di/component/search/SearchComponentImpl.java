/*
 * Creates and injects the presenter for the main search activity from a SearchModule and the
 * app-wide AppComponent. The Builder validates and holds both inputs, and build() constructs the
 * component, whose initialize() wires providers in dependency order. AppComponent supplies the
 * repository manager, Gson, Application, error handler and app manager; the module supplies the
 * view and the contract Model built over the concrete model. DoubleCheck caches the model,
 * contract Model, view and presenter for the life of one component, and nothing is created before
 * inject() pulls the presenter.
 */
package net.dravator.mainclient.di.component.search;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.search.SearchModule;
import net.dravator.mainclient.di.module.search.SearchModelProvider;
import net.dravator.mainclient.di.module.search.SearchViewProvider;
import net.dravator.mainclient.mvp.model.data.search.SearchModelFactory;
import net.dravator.mainclient.mvp.contract.search.SearchContract;
import net.dravator.mainclient.mvp.model.data.search.SearchModel;
import net.dravator.mainclient.mvp.presenter.search.SearchPresenter;
import net.dravator.mainclient.mvp.presenter.search.SearchPresenterFactory;
import net.dravator.mainclient.mvp.ui.search.activity.SearchActivity;

public final class SearchComponentImpl implements SearchActivityComponent {
  /**
   * This provider and the other AppComponent-backed ones are uncached, so they query AppComponent
   * on every get().
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached concrete model; in this class it feeds only the contract Model provider.
   */
  private Provider<SearchModel> searchModelProvider;

  private Provider<SearchContract.Model> modelProvider;

  private Provider<SearchContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached presenter: the same component injects the same presenter on repeated calls, and a
   * component from a new build() makes another.
   */
  private Provider<SearchPresenter> presenterProvider;

  /**
   * Only Builder.build() calls this, after both inputs have been null-checked.
   */
  private SearchComponentImpl(SearchModule searchModuleParam, AppComponent appComponent) {

    initialize(searchModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider must be assigned before it is passed to a factory, because the factory receives the
   * field's current value and would otherwise get null. DoubleCheck only wraps, so this method
   * constructs no model, view or presenter.
   */
  private void initialize(final SearchModule searchModuleParam, final AppComponent appComponent) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // First get() creates the model from the repository manager, Gson and Application; later get()
    // calls return that object, with locking so concurrent first calls still produce one.
    this.searchModelProvider =
        DoubleCheck.provider(
            SearchModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(SearchModelProvider.create(searchModuleParam, searchModelProvider));
    // The view is supplied by the module with no AppComponent input.
    this.viewProvider = DoubleCheck.provider(SearchViewProvider.create(searchModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // Combines model, view, error handler, Application and app manager providers; the presenter is
    // created on the first get().
    this.presenterProvider =
        DoubleCheck.provider(
            SearchPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Called by the activity; the presenter is made on the first call and reused afterwards by this
   * component.
   */
  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    // The presenter is passed to the activity through the base activity injector.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Requires both the module and AppComponent; setters may run in any order, and the last value
   * set is kept.
   */
  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder searchModule(SearchModule searchModule) {
      // Null fails immediately with a NullPointerException.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SearchActivityComponent build() {
      // Throws IllegalStateException naming the unset class; the module is checked before
      // AppComponent.
      Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchComponentImpl(searchModule, appComponent);
    }
  }

  /**
   * Calls AppComponent on every get(); checkNotNullFromComponent converts a null result into a
   * NullPointerException.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  /**
   * Same uncached lookup and null check for Gson.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  /**
   * Application lookup, used by both the model and presenter factories.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  /**
   * Error-handler lookup for the presenter factory.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }

  /**
   * App-manager lookup for the presenter factory.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
