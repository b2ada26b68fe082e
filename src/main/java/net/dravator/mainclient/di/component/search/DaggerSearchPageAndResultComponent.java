/*
 * Builds one object graph that serves both SearchPageFragment and SearchResultFragment with a
 * SearchResultPresenter. A Builder collects a SearchResultModule and an AppComponent, and build()
 * validates them and calls the constructor, which wires the providers in one pass. The
 * AppComponent supplies the repository manager, Gson, Application, error handler and app manager;
 * the module supplies the contract's Model and View; the presenter factory combines them. Because
 * the presenter provider caches its first result, both fragments injected from the same component
 * instance share one presenter, model and view.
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

import net.dravator.mainclient.mvp.model.data.search.SearchResultModel_Factory;

import net.dravator.mainclient.di.module.search.SearchResultModelProvider;
import net.dravator.mainclient.di.module.search.SearchResultModule;
import net.dravator.mainclient.di.module.search.SearchResultViewFactory;
import net.dravator.mainclient.mvp.contract.search.SearchResultContract;
import net.dravator.mainclient.mvp.model.data.search.SearchResultModel;
import net.dravator.mainclient.mvp.presenter.search.SearchResultPresenter;
import net.dravator.mainclient.mvp.presenter.search.SearchResultPresenterFactory;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchPageFragment;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchResultFragment;

public final class DaggerSearchPageAndResultComponent implements SearchPageAndResultComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model; SearchResultModelProvider turns it, with the module, into the contract's Model
   * binding held in modelProvider.
   */
  private Provider<SearchResultModel> searchResultModelProvider;

  private Provider<SearchResultContract.Model> modelProvider;

  private Provider<SearchResultContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<SearchResultPresenter> searchResultPresenterProvider;

  /**
   * Private, so the only way in is Builder.build(), which guarantees that the module and app
   * component are non-null before wiring begins.
   */
  private DaggerSearchPageAndResultComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call reads provider fields immediately, so a field used as an
   * argument must already be assigned above it or the factory receives null.
   */
  private void initialize(final Builder builder) {

    // Bindings taken from the app component, each null-checked on access
    this.repositoryManagerProvider =
        new Provider<RepositoryManager>() {
          // Read once from the Builder at this point; replacing the Builder's app component
          // afterwards does not affect this instance.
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
            // If the app component returns null, NullPointerException surfaces on first use during
            // injection rather than when the component is built.
            return Preconditions.checkNotNullFromComponent(appComponent.application());
          }
        };

    // DoubleCheck memoizes the factory: the first get() creates the model and later calls return
    // the same object.
    this.searchResultModelProvider =
        DoubleCheck.provider(
            SearchResultModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    this.modelProvider =
        DoubleCheck.provider(
            SearchResultModelProvider.create(
                builder.module, searchResultModelProvider));

    // Built from the module alone, cached like the model.
    this.viewProvider = DoubleCheck.provider(SearchResultViewFactory.create(builder.module));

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

    // One cached presenter for the whole component. Injecting a SearchPageFragment and then a
    // SearchResultFragment from the same instance gives both the identical presenter object.
    this.searchResultPresenterProvider =
        DoubleCheck.provider(
            SearchResultPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Requests the cached presenter and sets it on the fragment via BaseFragmentInjector. The first
   * of the two inject paths to run triggers creation of the full chain.
   */
  private SearchPageFragment injectSearchPageFragment(SearchPageFragment instance) {
    BaseFragmentInjector.injectPresenter(
        instance, searchResultPresenterProvider.get());
    return instance;
  }

  /**
   * Same presenter source as injectSearchPageFragment, so the two fragment types do not get
   * separate presenters.
   */
  private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
    BaseFragmentInjector.injectPresenter(
        instance, searchResultPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchPageFragment searchPageFragment) {
    injectSearchPageFragment(searchPageFragment);
  }

  @Override
  public void inject(SearchResultFragment searchResultFragment) {
    injectSearchResultFragment(searchResultFragment);
  }

  /**
   * Each build() call makes a fresh component with its own caches, so fragments injected from
   * different components do not share presenters.
   */
  public static final class Builder {
    private SearchResultModule module;

    private AppComponent appComponent;

    private Builder() {}

    public SearchPageAndResultComponent build() {
      // Throws IllegalStateException if module(...) was never called; the next line does the same
      // for appComponent(...).
      Preconditions.checkBuilderRequirement(module, SearchResultModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchPageAndResultComponent(this);
    }

    public Builder module(SearchResultModule module) {
      // Null is rejected here with NullPointerException, not deferred to build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
