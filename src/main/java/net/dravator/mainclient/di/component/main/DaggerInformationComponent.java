/*
 * Produces the presenter for an InformationFragment from an InformationModule and the app-wide
 * AppComponent and injects it. Adapter providers pull shared objects (repository manager, Gson,
 * Application, error handler, AppManager) from the AppComponent. The concrete model, built from
 * the first three, passes through the module as the contract model, and the module also provides
 * the view; both feed the presenter. DoubleCheck wrappers make model, view and presenter single
 * instances per component, created lazily on the first request.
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

import net.dravator.mainclient.di.module.main.InformationModule;
import net.dravator.mainclient.di.module.main.InformationModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.InformationModule_ProvideViewFactory;
import net.dravator.mainclient.mvp.contract.main.InformationContract;
import net.dravator.mainclient.mvp.model.data.main.InformationModel;
import net.dravator.mainclient.mvp.model.data.main.InformationModelFactory;
import net.dravator.mainclient.mvp.presenter.main.InformationPresenter;
import net.dravator.mainclient.mvp.presenter.main.InformationPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.InformationFragment;

/**
 * Each provider field is set once by initialize during construction; afterwards the fields are
 * only read.
 */
public final class DaggerInformationComponent implements InformationComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Holds the concrete model; modelProvider exposes it as the contract type through the module.
   */
  private Provider<InformationModel> informationModelProvider;

  private Provider<InformationContract.Model> modelProvider;

  private Provider<InformationContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<InformationPresenter> presenterProvider;

  private DaggerInformationComponent(
      InformationModule informationModuleParam, AppComponent appComponentParam) {

    initialize(informationModuleParam, appComponentParam);
  }

  public static InformationComponentBuilder builder() {
    return new InformationComponentBuilder();
  }

  private void initialize(
      final InformationModule informationModuleParam, final AppComponent appComponentParam) {

    // Providers are created in dependency order because each factory captures the provider
    // references it receives; a factory built before its inputs were assigned would hold null.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider = new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    // Memoized: the repository manager, Gson and Application are read when the model is first
    // requested, and that model is reused afterwards.
    this.informationModelProvider =
        DoubleCheck.provider(
            InformationModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    // Because its input is already cached, the contract model is one instance per component too.
    this.modelProvider =
        DoubleCheck.provider(
            InformationModule_ProvideModelFactory.create(
                informationModuleParam, informationModelProvider));

    // The view is whatever the module supplies, cached after the first get().
    this.viewProvider =
        DoubleCheck.provider(InformationModule_ProvideViewFactory.create(informationModuleParam));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponentParam);

    this.appManagerProvider = new AppManagerProvider(appComponentParam);

    // Memoized presenter: a second fragment injected through the same component gets the first
    // fragment's presenter, so use a fresh component for each fragment that needs its own.
    this.presenterProvider =
        DoubleCheck.provider(
            InformationPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * The first call here builds the entire chain; any null coming back from the AppComponent throws
   * NullPointerException now rather than at build().
   */
  private InformationFragment injectFragment(InformationFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void injectInformationFragment(InformationFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * This adapter and the ones below call the AppComponent on every get() and keep nothing between
   * calls.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    AppManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(component.appManager());
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    RxErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      // Rejects a null from the AppComponent with NullPointerException.
      return Preconditions.checkNotNullFromComponent(component.rxErrorHandler());
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    ApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(component.application());
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent component;

    GsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(component.gson());
    }
  }

  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent component;

    RepositoryManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(component.repositoryManager());
    }
  }

  /**
   * build() requires both module(...) and component(...), set in either order. A second call
   * overwrites the first, and null arguments throw NullPointerException immediately.
   */
  public static final class InformationComponentBuilder {
    private InformationModule informationModule;

    private AppComponent appComponent;

    private InformationComponentBuilder() {
    }

    public InformationComponentBuilder component(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public InformationComponent build() {

      // Throws IllegalStateException naming InformationModule if the module was never set; the
      // AppComponent is checked the same way next.
      Preconditions.checkBuilderRequirement(informationModule, InformationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInformationComponent(informationModule, appComponent);
    }

    public InformationComponentBuilder module(InformationModule module) {
      this.informationModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
