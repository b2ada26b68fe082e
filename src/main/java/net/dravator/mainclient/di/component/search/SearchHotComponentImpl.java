/*
 * Produces the presenter for the hot-search fragment from a SearchHotModule and the app-wide
 * AppComponent and injects it. build() requires both inputs and calls initialize(), which links
 * providers so that AppComponent lookups build the concrete model, the module wraps it as the
 * contract Model and provides the view, and the presenter factory joins those with the error
 * handler, Application and app manager. The model, contract Model, view and presenter sit behind
 * DoubleCheck, so one component makes each at most once, and only after inject() asks for the
 * presenter.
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

import net.dravator.mainclient.di.module.search.SearchHotModule;
import net.dravator.mainclient.di.module.search.SearchHotModelProvider;
import net.dravator.mainclient.di.module.search.SearchHotViewProvider;
import net.dravator.mainclient.mvp.model.data.search.SearchHotModelFactory;
import net.dravator.mainclient.mvp.contract.search.SearchHotContract;
import net.dravator.mainclient.mvp.model.data.search.SearchHotModel;
import net.dravator.mainclient.mvp.presenter.search.SearchHotPresenter;
import net.dravator.mainclient.mvp.presenter.search.SearchHotPresenterFactory;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchHotFragment;

public final class SearchHotComponentImpl implements SearchHotComponent {
  /**
   * The AppComponent-backed providers here keep no cache; each get() asks AppComponent again.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached concrete model; in this class it is used only to build the contract Model provider.
   */
  private Provider<SearchHotModel> searchHotModelProvider;

  private Provider<SearchHotContract.Model> modelProvider;

  private Provider<SearchHotContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached presenter: repeated injections through one component share it, while a freshly built
   * component creates its own.
   */
  private Provider<SearchHotPresenter> presenterProvider;

  /**
   * Instances come only from Builder.build(), which checks both arguments first.
   */
  private SearchHotComponentImpl(SearchHotModule searchHotModuleParam, AppComponent appComponent) {

    initialize(searchHotModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() call takes the current field values, so the providers it uses are assigned above
   * it; reordering would hand a factory null. The DoubleCheck wrappers create nothing at this
   * point.
   */
  private void initialize(
      final SearchHotModule searchHotModuleParam, final AppComponent appComponent) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // On the first get() the model is built from the repository manager, Gson and Application,
    // then reused, with locking so concurrent first calls still make one.
    this.searchHotModelProvider =
        DoubleCheck.provider(
            SearchHotModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(
            SearchHotModelProvider.create(searchHotModuleParam, searchHotModelProvider));
    // The view needs nothing but the module.
    this.viewProvider = DoubleCheck.provider(SearchHotViewProvider.create(searchHotModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // The presenter factory takes model, view, error handler, Application and app manager
    // providers; construction happens on the first get().
    this.presenterProvider =
        DoubleCheck.provider(
            SearchHotPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Invoked by the fragment; the first call creates the presenter and later calls through this
   * component reuse it.
   */
  @Override
  public void inject(SearchHotFragment fragment) {
    injectSearchHotFragment(fragment);
  }

  private SearchHotFragment injectSearchHotFragment(SearchHotFragment instance) {
    // The presenter reaches the fragment through the base fragment injector.
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both inputs must be supplied before build(); calling a setter again replaces the earlier
   * value.
   */
  public static final class Builder {
    private SearchHotModule searchHotModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder searchHotModule(SearchHotModule searchHotModule) {
      // A null module is rejected at once with a NullPointerException.
      this.searchHotModule = Preconditions.checkNotNull(searchHotModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SearchHotComponent build() {
      // A missing input makes build() throw IllegalStateException naming its class; the module is
      // checked first.
      Preconditions.checkBuilderRequirement(searchHotModule, SearchHotModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchHotComponentImpl(searchHotModule, appComponent);
    }
  }

  /**
   * Asks AppComponent on every get(); checkNotNullFromComponent turns a null answer into a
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
   * Application lookup, shared by the model and presenter factories.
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
