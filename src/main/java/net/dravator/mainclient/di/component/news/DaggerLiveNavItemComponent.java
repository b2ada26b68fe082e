/*
 * Implements LiveNavItemComponent by linking providers for one LiveNavItemPresenter. The
 * AppComponent contributes repository manager, Gson, Application, error handler and app manager,
 * and LiveNavItemModule contributes the contract model and view. Builder gathers
 * liveNavItemModule() and appComponent(), build() checks both, and the private constructor wires
 * everything once in initialize(). The first inject() triggers creation along the chain presenter,
 * contract model, LiveNavItemModel, AppComponent objects. DoubleCheck keeps those module and
 * presenter results for the life of the component object.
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

import net.dravator.mainclient.di.module.news.LiveNavItemModule;
import net.dravator.mainclient.di.module.news.LiveNavItemModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.news.LiveNavItemModule_ProvideViewFactory;
import net.dravator.mainclient.mvp.contract.news.LiveNavItemContract;
import net.dravator.mainclient.mvp.model.data.news.LiveNavItemModel;
import net.dravator.mainclient.mvp.model.data.news.LiveNavItemModel_Factory;
import net.dravator.mainclient.mvp.presenter.news.LiveNavItemPresenter;
import net.dravator.mainclient.mvp.presenter.news.LiveNavItemPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.LiveNavItemFragment;

/**
 * Wires LiveNavItemFragment with a LiveNavItemPresenter built from LiveNavItemModule and AppComponent. Instances come only from
 * builder(), because the constructor is private.
 */
public final class DaggerLiveNavItemComponent implements LiveNavItemComponent {
  /**
   * Uncached wrappers like this one ask the AppComponent on every get().
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached; the first request constructs a LiveNavItemModel from the repository manager, Gson and
   * Application providers.
   */
  private Provider<LiveNavItemModel> modelProvider;

  private Provider<LiveNavItemContract.Model> provideModelProvider;

  /**
   * Cached view from the module, so every presenter request on this component sees the same view.
   */
  private Provider<LiveNavItemContract.View> provideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The root of the graph, read only by injectLiveNavItemFragment.
   */
  private Provider<LiveNavItemPresenter> presenterProvider;

  /**
   * Assigning through initialize() means the fields cannot be declared final.
   */
  private DaggerLiveNavItemComponent(LiveNavItemModule liveNavItemModuleParam, AppComponent appComponentParam) {
    initialize(liveNavItemModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order; a factory created before a provider it takes
   * would receive null.
   */
  private void initialize(final LiveNavItemModule liveNavItemModuleParam, final AppComponent appComponentParam) {
    // These three must precede the model factory, which receives all of them.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(LiveNavItemModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Requires modelProvider to be set, since the module's provide method receives it.
    this.provideModelProvider = DoubleCheck.provider(LiveNavItemModule_ProvideModelFactory.create(liveNavItemModuleParam, modelProvider));
    this.provideViewProvider = DoubleCheck.provider(LiveNavItemModule_ProvideViewFactory.create(liveNavItemModuleParam));
    // Used only by the presenter factory, so the sole ordering constraint is that they come before
    // it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Placed last because it takes five providers assigned above, including applicationProvider,
    // which the model factory also holds.
    this.presenterProvider = DoubleCheck.provider(LiveNavItemPresenterFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(LiveNavItemFragment liveNavItemFragment) {
    // The helper's return value is unused; the given fragment is changed in place.
    injectLiveNavItemFragment(liveNavItemFragment);
  }

  private LiveNavItemFragment injectLiveNavItemFragment(LiveNavItemFragment instance) {
    // On first use this builds the whole chain and caches it; later fragments injected through the
    // same component get the same presenter.
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * A null argument to either setter fails immediately with NullPointerException. A setter called
   * twice keeps the later value, and build() rejects a builder where either was never called.
   */
  public static final class Builder {
    private LiveNavItemModule liveNavItemModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder liveNavItemModule(LiveNavItemModule liveNavItemModule) {
      this.liveNavItemModule = Preconditions.checkNotNull(liveNavItemModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException unless both the module and the AppComponent were supplied.
     */
    public LiveNavItemComponent build() {
      Preconditions.checkBuilderRequirement(liveNavItemModule, LiveNavItemModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLiveNavItemComponent(liveNavItemModule, appComponent);
    }
  }

  /**
   * get() throws NullPointerException if the AppComponent returns null, so a missing repository
   * manager surfaces here rather than inside LiveNavItemModel.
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
