/*
 * Builds the object graph that injects SuggessFragment with a SearchSuggessPresenter. The Builder
 * requires a SearchSuggestModule and an AppComponent and checks both in build() before the
 * constructor wires providers in dependency order. App-wide services come from the AppComponent
 * through null-checking providers, the model and view come from the module, and the presenter
 * factory draws on both. DoubleCheck caching makes the model, view and presenter single instances
 * per component.
 */
package net.dravator.mainclient.di.component.search;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.model.data.search.SearchSuggestModel_Factory;

import net.dravator.mainclient.di.module.search.SearchSuggestModelFactory;
import net.dravator.mainclient.di.module.search.SearchSuggestModule;
import net.dravator.mainclient.di.module.search.SearchSuggestViewFactory;
import net.dravator.mainclient.mvp.contract.search.SearchSuggestContract;
import net.dravator.mainclient.mvp.model.data.search.SearchSuggestModel;
import net.dravator.mainclient.mvp.presenter.search.SearchSuggessPresenter;
import net.dravator.mainclient.mvp.presenter.search.SearchSuggessPresenterFactory;
import net.dravator.mainclient.mvp.ui.search.fragment.SuggessFragment;

public final class DaggerSearchSuggestComponent implements SearchSuggestComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model; SearchSuggestModelFactory passes it through the module to produce the
   * contract's Model in modelProvider.
   */
  private Provider<SearchSuggestModel> searchSuggestModelProvider;

  private Provider<SearchSuggestContract.Model> modelProvider;

  private Provider<SearchSuggestContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<SearchSuggessPresenter> searchSuggessPresenterProvider;

  /**
   * Only Builder.build() calls this, after confirming that both required inputs are present.
   */
  private DaggerSearchSuggestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory takes the provider fields by reference when called, so this sequence must keep
   * dependencies above their users; reordering would pass null providers.
   */
  private void initialize(final Builder builder) {

    // Bindings taken from the app component, each null-checked on access
    this.repositoryManagerProvider =
        new Provider<RepositoryManager>() {
          // Copied from the Builder when this provider is created, so the component keeps working
          // even if the Builder is later changed.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RepositoryManager get() {
            return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
          }
        };

    this.gsonProvider =
        new Provider<Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNullFromComponent(appComponent.gson());
          }
        };

    this.applicationProvider =
        new Provider<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            // A null Application from the app component throws NullPointerException on first
            // request, during injection rather than at build().
            return Preconditions.checkNotNullFromComponent(appComponent.application());
          }
        };

    // Cached: built once from the three app-wide services on the first get(), then reused for the
    // life of this component.
    this.searchSuggestModelProvider =
        DoubleCheck.provider(
            SearchSuggestModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    this.modelProvider =
        DoubleCheck.provider(
            SearchSuggestModelFactory.create(
                builder.module, searchSuggestModelProvider));

    // The view comes from the module alone and is cached like the model.
    this.viewProvider = DoubleCheck.provider(SearchSuggestViewFactory.create(builder.module));

    this.rxErrorHandlerProvider =
        new Provider<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
          }
        };

    this.appManagerProvider =
        new Provider<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNullFromComponent(appComponent.appManager());
          }
        };

    // The presenter is created on the first injection and reused, so repeated inject() calls on
    // one component all receive the same presenter.
    this.searchSuggessPresenterProvider =
        DoubleCheck.provider(
            SearchSuggessPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Fetches the cached presenter and hands it to the fragment through BaseFragmentInjector,
   * returning the fragment unchanged.
   */
  private SuggessFragment injectSuggessFragment(SuggessFragment instance) {
    BaseFragmentInjector.injectPresenter(
        instance, searchSuggessPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SuggessFragment suggessFragment) {
    injectSuggessFragment(suggessFragment);
  }

  /**
   * Every build() call returns a new component with its own cached model, view and presenter.
   */
  public static final class Builder {
    private SearchSuggestModule module;

    private AppComponent appComponent;

    private Builder() {}

    public SearchSuggestComponent build() {
      // Throws IllegalStateException naming the missing input if module(...) or appComponent(...)
      // was skipped.
      Preconditions.checkBuilderRequirement(module, SearchSuggestModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchSuggestComponent(this);
    }

    public Builder module(SearchSuggestModule module) {
      // NullPointerException is thrown here for a null argument; a second call overwrites the
      // first.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
