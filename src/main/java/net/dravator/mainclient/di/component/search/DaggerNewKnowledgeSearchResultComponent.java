/*
 * Builds the object graph that gives NewKnowledgeSearchResultFragment its presenter. A Builder
 * collects a SearchKnowledgeResultModule and an AppComponent, and build() passes both to the
 * constructor, which wires a chain of providers once. App-wide services come from the
 * AppComponent, the model and view come from the module, and the presenter is made from all of
 * them. inject() then pulls the presenter from that chain and places it into the fragment.
 * Providers wrapped in DoubleCheck cache their first result, so the model, view and presenter are
 * each created at most once per component instance.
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

import net.dravator.mainclient.mvp.model.data.search.SearchKnowledgeResultModel_Factory;

import net.dravator.mainclient.di.module.search.SearchKnowledgeResultModelProvider;
import net.dravator.mainclient.di.module.search.SearchKnowledgeResultModule;
import net.dravator.mainclient.di.module.search.SearchKnowledgeResultViewProvider;
import net.dravator.mainclient.mvp.contract.search.SearchKnowledgeResultContract;
import net.dravator.mainclient.mvp.model.data.search.SearchKnowledgeResultModel;
import net.dravator.mainclient.mvp.presenter.search.SearchKnowledgeResultPresenter;
import net.dravator.mainclient.mvp.presenter.search.SearchKnowledgeResultPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.NewKnowledgeSearchResultFragment;

public final class DaggerNewKnowledgeSearchResultComponent implements NewKnowledgeSearchResultComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model; modelProvider below feeds it, together with the module, to
   * SearchKnowledgeResultModelProvider to yield the contract's Model type.
   */
  private Provider<SearchKnowledgeResultModel> searchKnowledgeResultModelProvider;

  private Provider<SearchKnowledgeResultContract.Model> modelProvider;

  private Provider<SearchKnowledgeResultContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<SearchKnowledgeResultPresenter> searchKnowledgeResultPresenterProvider;

  /**
   * Reachable only through Builder.build(), which has already checked that both inputs are set, so
   * initialize never sees a null module or app component.
   */
  private DaggerNewKnowledgeSearchResultComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order, because each factory receives the provider fields as they
   * stand at the moment of the call. Moving the presenter wiring above modelProvider, for example,
   * would hand the presenter factory a null provider.
   */
  private void initialize(final Builder builder) {

    // Bindings taken from the app component, each null-checked on access
    this.repositoryManagerProvider =
        new Provider<RepositoryManager>() {
          // Captured once when this provider is created, so later changes to the Builder do not
          // reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RepositoryManager get() {
            // A null result raises NullPointerException when the value is first needed, such as
            // when the model is built during injection, not at build().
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
            return Preconditions.checkNotNullFromComponent(appComponent.application());
          }
        };

    // The first get() builds the model from the three app-wide services, and every later get() on
    // this component returns that same instance.
    this.searchKnowledgeResultModelProvider =
        DoubleCheck.provider(
            SearchKnowledgeResultModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    // Wrapped again so the module's binding runs at most once and always receives the cached
    // concrete model.
    this.modelProvider =
        DoubleCheck.provider(
            SearchKnowledgeResultModelProvider.create(
                builder.module, searchKnowledgeResultModelProvider));

    // The view depends only on the module, not on the app component.
    this.viewProvider =
        DoubleCheck.provider(SearchKnowledgeResultViewProvider.create(builder.module));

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

    // The first injection builds the whole chain and the presenter. Two inject() calls on one
    // component yield one shared presenter, while two separate components yield two.
    this.searchKnowledgeResultPresenterProvider =
        DoubleCheck.provider(
            SearchKnowledgeResultPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Returns the same fragment so the call can be chained. This is where the lazily built presenter
   * is first requested.
   */
  private NewKnowledgeSearchResultFragment injectNewKnowledgeSearchResultFragment(
      NewKnowledgeSearchResultFragment instance) {
    BaseFragmentInjector.injectPresenter(
        instance, searchKnowledgeResultPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(NewKnowledgeSearchResultFragment newKnowledgeSearchResultFragment) {
    injectNewKnowledgeSearchResultFragment(newKnowledgeSearchResultFragment);
  }

  /**
   * build() may be called more than once, and each call yields an independent component with its
   * own cached model, view and presenter.
   */
  public static final class Builder {
    private SearchKnowledgeResultModule module;

    private AppComponent appComponent;

    private Builder() {}

    public NewKnowledgeSearchResultComponent build() {
      // Throws IllegalStateException naming the missing class, so a forgotten module(...) or
      // appComponent(...) call fails here rather than during injection.
      Preconditions.checkBuilderRequirement(module, SearchKnowledgeResultModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNewKnowledgeSearchResultComponent(this);
    }

    public Builder module(SearchKnowledgeResultModule module) {
      // Rejects null at once with NullPointerException. Calling this again replaces the earlier
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
