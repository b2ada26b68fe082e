/*
 * Supplies the presenter for the account search fragment, built from a SearchAccountModule plus
 * the app-wide AppComponent. Callers set both inputs on the Builder and call build(), which runs
 * initialize(). initialize() links providers: AppComponent lookups feed the concrete model, the
 * module turns that into the contract Model and also supplies the view, and the presenter factory
 * combines these with the error handler, Application and app manager. DoubleCheck memoizes the
 * model, contract Model, view and presenter per component instance, and construction waits until
 * inject() requests the presenter.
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

import net.dravator.mainclient.di.module.search.SearchAccountModule;
import net.dravator.mainclient.di.module.search.SearchAccountModelProvider;
import net.dravator.mainclient.di.module.search.SearchAccountViewProvider;
import net.dravator.mainclient.mvp.model.data.search.SearchAccountModelFactory;
import net.dravator.mainclient.mvp.contract.search.SearchAccountContract;
import net.dravator.mainclient.mvp.model.data.search.SearchAccountModel;
import net.dravator.mainclient.mvp.presenter.search.SearchAccountPresenter;
import net.dravator.mainclient.mvp.presenter.search.SearchAccountPresenterFactory;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchAccountFragment;

public final class SearchAccountComponentImpl implements SearchAccountComponent {
  /**
   * The five AppComponent-backed providers in this class hold no cache; their get() goes back to
   * AppComponent each time it is called.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Memoized concrete model, passed in this class only to the contract Model provider.
   */
  private Provider<SearchAccountModel> searchAccountModelProvider;

  private Provider<SearchAccountContract.Model> modelProvider;

  private Provider<SearchAccountContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoized presenter: injecting several times through one component reuses one presenter, and a
   * new component gives a new one.
   */
  private Provider<SearchAccountPresenter> presenterProvider;

  /**
   * Reached only from Builder.build(), after both arguments have been checked.
   */
  private SearchAccountComponentImpl(SearchAccountModule searchAccountModuleParam, AppComponent appComponent) {

    initialize(searchAccountModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each create() call takes the field's current
   * value; moving a line below its first use would pass null. Wrapping with DoubleCheck creates
   * nothing yet.
   */
  private void initialize(
      final SearchAccountModule searchAccountModuleParam, final AppComponent appComponent) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // First get() builds the model from the repository manager, Gson and Application; DoubleCheck
    // returns that same object afterwards, even under concurrent first calls.
    this.searchAccountModelProvider =
        DoubleCheck.provider(
            SearchAccountModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(
            SearchAccountModelProvider.create(searchAccountModuleParam, searchAccountModelProvider));
    // The view depends only on the module.
    this.viewProvider =
        DoubleCheck.provider(SearchAccountViewProvider.create(searchAccountModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // The presenter factory gets model, view, error handler, Application and app manager
    // providers; the presenter is built on the first get() of the wrapped provider.
    this.presenterProvider =
        DoubleCheck.provider(
            SearchAccountPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Invoked by the fragment; the first call builds the presenter and later calls through this
   * component reuse it.
   */
  @Override
  public void inject(SearchAccountFragment fragment) {
    injectSearchAccountFragment(fragment);
  }

  private SearchAccountFragment injectSearchAccountFragment(SearchAccountFragment instance) {
    // The presenter goes to the fragment through the base fragment injector.
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both the module and AppComponent must be set before build(); a setter called twice keeps the
   * later value.
   */
  public static final class Builder {
    private SearchAccountModule searchAccountModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder searchAccountModule(SearchAccountModule searchAccountModule) {
      // Rejects null right away with a NullPointerException.
      this.searchAccountModule = Preconditions.checkNotNull(searchAccountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SearchAccountComponent build() {
      // A setter that was never called makes this throw IllegalStateException naming that class;
      // the module is checked before AppComponent.
      Preconditions.checkBuilderRequirement(searchAccountModule, SearchAccountModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchAccountComponentImpl(searchAccountModule, appComponent);
    }
  }

  /**
   * Delegates to AppComponent on every get(); a null result is turned into a NullPointerException
   * by checkNotNullFromComponent.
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
   * Same delegation and null check for Gson.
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
   * Error-handler lookup, used only by the presenter factory.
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
   * App-manager lookup, used only by the presenter factory.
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
