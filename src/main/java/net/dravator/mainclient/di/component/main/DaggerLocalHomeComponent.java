/*
 * Implements LocalHomeComponent with explicit providers. The AppComponent supplies the repository
 * manager, Gson, Application, error handler and app manager, and LocalHomeModule supplies the
 * contract model and the view; together they feed one LocalHomePresenter. Builder collects the two
 * inputs, and build() checks them and calls the private constructor, which links the provider
 * graph once through initialize(). Nothing is created until inject() asks presenterProvider for a
 * presenter, and that first call walks presenter, contract model, LocalHomeModel, then the
 * AppComponent objects. Providers wrapped in DoubleCheck keep their first result.
 */
package net.dravator.mainclient.di.component.main;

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

import net.dravator.mainclient.di.module.main.LocalHomeModule;
import net.dravator.mainclient.di.module.main.LocalHomeModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.LocalHomeModule_ProvideViewFactory;
import net.dravator.mainclient.mvp.contract.main.LocalHomeContract;
import net.dravator.mainclient.mvp.model.data.main.LocalHomeModel;
import net.dravator.mainclient.mvp.model.data.main.LocalHomeModel_Factory;
import net.dravator.mainclient.mvp.presenter.main.LocalHomePresenter;
import net.dravator.mainclient.mvp.presenter.main.LocalHomePresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.LocalHomeFragment;

/**
 * Wires LocalHomeFragment with a LocalHomePresenter built from LocalHomeModule and AppComponent. Instances come only from
 * builder(), because the constructor is private.
 */
public final class DaggerLocalHomeComponent implements LocalHomeComponent {
  /**
   * This provider and the other AppComponent-backed ones are not wrapped in DoubleCheck, so each
   * get() calls the AppComponent method again.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached by DoubleCheck; the first get() builds a LocalHomeModel from the repository manager,
   * Gson and Application providers.
   */
  private Provider<LocalHomeModel> modelProvider;

  private Provider<LocalHomeContract.Model> provideModelProvider;

  private Provider<LocalHomeContract.View> provideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The only provider inject() reads; every other provider is reached through it.
   */
  private Provider<LocalHomePresenter> presenterProvider;

  /**
   * The fields cannot be final because initialize(), not the constructor body, assigns them.
   */
  private DaggerLocalHomeComponent(LocalHomeModule localHomeModuleParam, AppComponent appComponentParam) {
    initialize(localHomeModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order; a factory created before a provider it takes
   * would receive null.
   */
  private void initialize(final LocalHomeModule localHomeModuleParam, final AppComponent appComponentParam) {
    // These three wrappers only store the AppComponent reference, so creating them calls nothing
    // on it yet.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(LocalHomeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Exposes the concrete model as LocalHomeContract.Model through the module's provide method,
    // so modelProvider must already be set here.
    this.provideModelProvider = DoubleCheck.provider(LocalHomeModule_ProvideModelFactory.create(localHomeModuleParam, modelProvider));
    // Needs only the module, so its one ordering constraint is that it comes before
    // presenterProvider.
    this.provideViewProvider = DoubleCheck.provider(LocalHomeModule_ProvideViewFactory.create(localHomeModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Assigned last because it takes five of the providers above; applicationProvider is the same
    // instance that modelProvider also uses.
    this.presenterProvider = DoubleCheck.provider(LocalHomePresenterFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(LocalHomeFragment localHomeFragment) {
    // The fragment returned by the helper is ignored; injection changes the passed instance in
    // place.
    injectLocalHomeFragment(localHomeFragment);
  }

  private LocalHomeFragment injectLocalHomeFragment(LocalHomeFragment instance) {
    // The first get() builds the whole chain. A second fragment injected through the same
    // component receives the identical presenter.
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Setters may be called in any order and more than once, and the last value wins. A null
   * argument fails at once with NullPointerException.
   */
  public static final class Builder {
    private LocalHomeModule localHomeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder localHomeModule(LocalHomeModule localHomeModule) {
      this.localHomeModule = Preconditions.checkNotNull(localHomeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException unless both the module and the AppComponent were supplied.
     */
    public LocalHomeComponent build() {
      Preconditions.checkBuilderRequirement(localHomeModule, LocalHomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLocalHomeComponent(localHomeModule, appComponent);
    }
  }

  /**
   * get() throws NullPointerException if the AppComponent method returns null, so null never
   * reaches a factory.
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
