/*
 * Assembles the object graph for LocalNewsFragment in two steps: the Builder gathers a
 * LocalNewsModule and an AppComponent, and initialize links providers from the AppComponent
 * accessors through the model and the contract bindings up to the presenter. Linking creates
 * nothing. Objects are built only when inject calls presenterProvider.get(), which pulls the
 * model, which in turn pulls the repository manager, Gson and Application. The DoubleCheck-wrapped
 * providers cache per component instance, so two components built from the same AppComponent still
 * get separate models and presenters.
 */
package net.dravator.mainclient.di.component.news;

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

import net.dravator.mainclient.di.module.news.LocalNewsModule;
import net.dravator.mainclient.di.module.news.LocalNewsModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.news.LocalNewsModule_ProvideViewFactory;
import net.dravator.mainclient.mvp.contract.news.LocalNewsContract;
import net.dravator.mainclient.mvp.model.data.news.LocalNewsModel;
import net.dravator.mainclient.mvp.model.data.news.LocalNewsModel_Factory;
import net.dravator.mainclient.mvp.presenter.news.LocalNewsPresenter;
import net.dravator.mainclient.mvp.presenter.news.LocalNewsPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.LocalNewsFragment;

/**
 * Wires LocalNewsFragment with a LocalNewsPresenter built from LocalNewsModule and AppComponent. Instances come only from
 * builder(), because the constructor is private.
 */
public final class FragmentComponentBuilder implements LocalNewsComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached by DoubleCheck: the first get() runs the factory, and every later get() on this
   * component returns that same model.
   */
  private Provider<LocalNewsModel> modelProvider;

  private Provider<LocalNewsContract.Model> provideModelProvider;

  private Provider<LocalNewsContract.View> provideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<LocalNewsPresenter> presenterProvider;

  private FragmentComponentBuilder(LocalNewsModule localNewsModuleParam, AppComponent appComponentParam) {
    initialize(localNewsModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order; a factory created before a provider it takes
   * would receive null.
   */
  private void initialize(final LocalNewsModule localNewsModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The three AppComponent providers are passed in, not their values, so the AppComponent is not
    // queried until the model is first requested.
    this.modelProvider = DoubleCheck.provider(LocalNewsModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Binds the contract type through the module's method and reuses the cached concrete model
    // rather than building a second one.
    this.provideModelProvider = DoubleCheck.provider(LocalNewsModule_ProvideModelFactory.create(localNewsModuleParam, modelProvider));
    // Needs only the module, with no AppComponent input.
    this.provideViewProvider = DoubleCheck.provider(LocalNewsModule_ProvideViewFactory.create(localNewsModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Also DoubleCheck-wrapped, so every inject through this component hands out one presenter
    // instance.
    this.presenterProvider = DoubleCheck.provider(LocalNewsPresenterFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(LocalNewsFragment localNewsFragment) {
    injectLocalNewsFragment(localNewsFragment);
  }

  private LocalNewsFragment injectLocalNewsFragment(LocalNewsFragment instance) {
    // This get() is where construction actually happens. A null from any AppComponent accessor
    // reached along the chain surfaces here as NullPointerException, not at build().
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once with NullPointerException, while a setter that was never called is
   * caught only when build() runs.
   */
  public static final class Builder {
    private LocalNewsModule localNewsModule;

    private AppComponent appComponent;

    /**
     * Private so that builder() is the only way to get one.
     */
    private Builder() {
    }

    public Builder module(LocalNewsModule localNewsModule) {
      this.localNewsModule = Preconditions.checkNotNull(localNewsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException unless both the module and the AppComponent were supplied.
     */
    public LocalNewsComponent build() {
      Preconditions.checkBuilderRequirement(localNewsModule, LocalNewsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FragmentComponentBuilder(localNewsModule, appComponent);
    }
  }

  /**
   * Fetches from AppComponent on every get() with no caching, and throws NullPointerException if
   * repositoryManager() returns null.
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
   * Same uncached pattern for gson(), with the same null check.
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
   * Uncached lookup of application(); both the model factory and the presenter factory receive
   * this provider.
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
   * Uncached lookup of rxErrorHandler(), passed only to the presenter factory.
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
   * Uncached lookup of appManager(), also used only by the presenter factory.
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
