/*
 * Implements XianChangPageComponent through a private graph of providers. Five objects are read
 * from the AppComponent, and the contract model and view come from XianChangPageModule; together
 * they construct one XianChangPagePresenter. A caller obtains a Builder, sets module() and
 * appComponent(), and build() validates both before the constructor runs initialize(). Creation is
 * lazy: the first inject() pulls the presenter, which pulls the contract model, then
 * XianChangPageModel, then the repository manager, Gson and Application. The module-derived
 * providers and the presenter provider are wrapped in DoubleCheck, so each holds one instance per
 * component object.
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

import net.dravator.mainclient.di.module.main.XianChangPageModule;
import net.dravator.mainclient.di.module.main.XianChangPageModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.XianChangPageModule_ProvideViewFactory;
import net.dravator.mainclient.mvp.contract.main.XianChangPageContract;
import net.dravator.mainclient.mvp.model.data.main.XianChangPageModel;
import net.dravator.mainclient.mvp.model.data.main.XianChangPageModel_Factory;
import net.dravator.mainclient.mvp.presenter.main.XianChangPagePresenter;
import net.dravator.mainclient.mvp.presenter.main.XianChangPagePresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.XianChangPageFragment;

/**
 * Wires XianChangPageFragment with a XianChangPagePresenter built from XianChangPageModule and AppComponent. Instances come only from
 * builder(), because the constructor is private.
 */
public final class LiveFragmentComponentBuilder implements XianChangPageComponent {
  /**
   * A plain wrapper around an AppComponent method with no caching; like the other AppComponent
   * wrappers, it forwards whatever the AppComponent returns on each call.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Holds a single XianChangPageModel once it is created, and every later get() shares it.
   */
  private Provider<XianChangPageModel> modelProvider;

  private Provider<XianChangPageContract.Model> provideModelProvider;

  /**
   * Also cached, so the presenter receives one view object per component.
   */
  private Provider<XianChangPageContract.View> provideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Read only by injectXianChangPageFragment; reaching it builds every DoubleCheck-wrapped
   * dependency above.
   */
  private Provider<XianChangPagePresenter> presenterProvider;

  private LiveFragmentComponentBuilder(XianChangPageModule xianChangPageModuleParam, AppComponent appComponentParam) {
    initialize(xianChangPageModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order; a factory created before a provider it takes
   * would receive null.
   */
  private void initialize(final XianChangPageModule xianChangPageModuleParam, final AppComponent appComponentParam) {
    // These three must exist before the model factory below, which takes all of them.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // No XianChangPageModel exists after this line; one is built the first time
    // provideModelProvider or presenterProvider is asked for a value.
    this.modelProvider = DoubleCheck.provider(XianChangPageModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideModelProvider = DoubleCheck.provider(XianChangPageModule_ProvideModelFactory.create(xianChangPageModuleParam, modelProvider));
    this.provideViewProvider = DoubleCheck.provider(XianChangPageModule_ProvideViewFactory.create(xianChangPageModuleParam));
    // These two feed only the presenter factory, so their one ordering constraint is that they
    // come before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Combines contract model, view, error handler, Application and app manager; the Application
    // provider is the same one the model uses.
    this.presenterProvider = DoubleCheck.provider(XianChangPagePresenterFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(XianChangPageFragment xianChangPageFragment) {
    // Delegates and discards the returned fragment, because the passed instance itself is
    // modified.
    injectXianChangPageFragment(xianChangPageFragment);
  }

  private XianChangPageFragment injectXianChangPageFragment(XianChangPageFragment instance) {
    // The first call here creates presenter, contract model, XianChangPageModel and view in that
    // dependency order. Later calls reuse the cached presenter.
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The module setter is named module(). Each setter rejects null with NullPointerException and
   * returns the builder for chaining; repeated calls overwrite the earlier value.
   */
  public static final class Builder {
    private XianChangPageModule xianChangPageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(XianChangPageModule xianChangPageModule) {
      this.xianChangPageModule = Preconditions.checkNotNull(xianChangPageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException unless both the module and the AppComponent were supplied.
     */
    public XianChangPageComponent build() {
      Preconditions.checkBuilderRequirement(xianChangPageModule, XianChangPageModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LiveFragmentComponentBuilder(xianChangPageModule, appComponent);
    }
  }

  /**
   * get() throws NullPointerException when the AppComponent returns null, before the value can
   * reach any factory.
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
