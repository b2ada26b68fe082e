/*
 * Builds the dependency graph for AccountSearchResultActivity. A Builder receives a
 * SearchAccountModule through activityModule and an AppComponent, and initialize chains providers
 * from AppComponent accessors to the SearchAccountModel, its contract binding, the view binding
 * and the presenter. No object exists until inject asks for the presenter, which in turn triggers
 * the model and its repository manager, Gson and Application lookups. Caching by DoubleCheck is
 * per component instance, so a new component means a new model, view binding and presenter.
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

import net.dravator.mainclient.di.module.search.SearchAccountModelProvider;
import net.dravator.mainclient.di.module.search.SearchAccountModule;
import net.dravator.mainclient.di.module.search.SearchAccountViewProvider;
import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;
import net.dravator.mainclient.mvp.model.data.search.SearchAccountModel;
import net.dravator.mainclient.mvp.model.data.search.SearchAccountModelFactory;
import net.dravator.mainclient.mvp.presenter.search.SearchAccountPresenter;
import net.dravator.mainclient.mvp.presenter.search.SearchAccountPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.activity.AccountSearchResultActivity;

/**
 * Wires AccountSearchResultActivity with a SearchAccountPresenter built from SearchAccountModule and AppComponent. Instances come only from
 * builder(), because the constructor is private.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The first get() builds the model through its factory, and DoubleCheck returns that instance on
   * every later call.
   */
  private Provider<SearchAccountModel> modelProvider;

  private Provider<SearchAccountContract.Model> provideModelProvider;

  private Provider<SearchAccountContract.View> provideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached, so repeated inject calls on one component share a presenter.
   */
  private Provider<SearchAccountPresenter> presenterProvider;

  private DaggerActivityComponent(SearchAccountModule searchAccountModuleParam, AppComponent appComponentParam) {
    initialize(searchAccountModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order; a factory created before a provider it takes
   * would receive null.
   */
  private void initialize(final SearchAccountModule searchAccountModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Only providers go in here, so no AppComponent accessor runs until the model is first
    // requested.
    this.modelProvider = DoubleCheck.provider(SearchAccountModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Exposes the cached model as SearchAccountContract.Model via the module, without creating
    // another.
    this.provideModelProvider = DoubleCheck.provider(SearchAccountModelProvider.create(searchAccountModuleParam, modelProvider));
    // Takes the module alone; no AppComponent object is involved in the view binding.
    this.provideViewProvider = DoubleCheck.provider(SearchAccountViewProvider.create(searchAccountModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Built last from five providers; DoubleCheck makes its first result the component's only
    // presenter.
    this.presenterProvider = DoubleCheck.provider(SearchAccountPresenterFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(AccountSearchResultActivity accountSearchResultActivity) {
    injectAccountSearchResultActivity(accountSearchResultActivity);
  }

  private AccountSearchResultActivity injectAccountSearchResultActivity(AccountSearchResultActivity instance) {
    // The sole trigger for construction. An AppComponent accessor returning null anywhere down the
    // chain throws NullPointerException here rather than during build().
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Gathers both inputs. Each setter throws NullPointerException on null right away, whereas a
   * setter that was never called is reported only by build().
   */
  public static final class Builder {
    private SearchAccountModule searchAccountModule;

    private AppComponent appComponent;

    /**
     * Private, leaving DaggerActivityComponent.builder() as the single entry point.
     */
    private Builder() {
    }

    public Builder activityModule(SearchAccountModule searchAccountModule) {
      this.searchAccountModule = Preconditions.checkNotNull(searchAccountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException unless both the module and the AppComponent were supplied.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(searchAccountModule, SearchAccountModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Reached only after both checks pass, so the constructor can assume non-null inputs.
      return new DaggerActivityComponent(searchAccountModule, appComponent);
    }
  }

  /**
   * Queries AppComponent on each get() and keeps nothing; a null repositoryManager() result throws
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
   * Same uncached, null-checked lookup for gson().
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
   * Uncached application() lookup, handed to both the model factory and the presenter factory.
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
   * Uncached rxErrorHandler() lookup, used by the presenter factory only.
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
   * Uncached appManager() lookup, likewise used only by the presenter factory.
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
