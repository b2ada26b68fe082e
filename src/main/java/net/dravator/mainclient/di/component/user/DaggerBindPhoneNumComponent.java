/*
 * Builds the dependency graph for the phone-number screens and passes one presenter to
 * BindPhoneNumActivity and UpdataPhoneNumActivity. The Builder collects a BindAndUpdatePhoneModule
 * and an AppComponent, and the private constructor runs initialize once to connect the providers.
 * Each public inject method then takes the presenter from a memoizing provider and hands it to
 * BaseActivityInjector. Repository manager, Gson, Application, RxErrorHandler and AppManager come
 * from the AppComponent through small adapter providers. Model, view and presenter are cached per
 * component instance, so both activities injected through one instance receive the same presenter.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.user.BindAndUpdatePhoneModelFactory;
import net.dravator.mainclient.di.module.user.BindAndUpdatePhoneModule;
import net.dravator.mainclient.di.module.user.BindAndUpdatePhoneViewFactory;
import net.dravator.mainclient.mvp.contract.user.BindAndUpdatePhoneContract;
import net.dravator.mainclient.mvp.model.data.user.BindAndUpdatePhoneModel;
import net.dravator.mainclient.mvp.presenter.user.BindAndUpdatePhonePresenter;
import net.dravator.mainclient.mvp.presenter.user.BindAndUpdatePhonePresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.BindPhoneNumActivity;
import net.dravator.mainclient.mvp.ui.user.activity.UpdataPhoneNumActivity;

public final class DaggerBindPhoneNumComponent implements PhoneNumComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The concrete model is cached with DoubleCheck, so its factory runs at most once for this
   * component and only when the first presenter is requested.
   */
  private Provider<BindAndUpdatePhoneModel> bindAndUpdatePhoneModelProvider;

  /**
   * The contract-typed model is created by the module from the cached concrete-model provider,
   * which keeps the presenter tied to the interface rather than the class.
   */
  private Provider<BindAndUpdatePhoneContract.Model> bindAndUpdatePhoneModelInterfaceProvider;

  private Provider<BindAndUpdatePhoneContract.View> bindAndUpdatePhoneViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<BindAndUpdatePhonePresenter> bindAndUpdatePhonePresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create call receives the provider fields as they stand at that
   * moment. Moving the presenter line above the model-interface or view line, for example, would
   * pass null instead of a provider.
   */
  private void initialize(final BindAndUpdatePhoneModule bindAndUpdatePhoneModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The factory comes from the app.factory package, while the same simple name on the next line
    // is imported from the module package. Both must stay fully distinguished.
    this.bindAndUpdatePhoneModelProvider = DoubleCheck.provider(app.factory.BindAndUpdatePhoneModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.bindAndUpdatePhoneModelInterfaceProvider = DoubleCheck.provider(BindAndUpdatePhoneModelFactory.create(bindAndUpdatePhoneModuleParam, bindAndUpdatePhoneModelProvider));
    // The view is supplied by the module instance given to the builder, so it is fixed for the
    // life of this component.
    this.bindAndUpdatePhoneViewProvider = DoubleCheck.provider(BindAndUpdatePhoneViewFactory.create(bindAndUpdatePhoneModuleParam));
    // These two adapters are not wrapped in DoubleCheck, so every get() asks the AppComponent
    // again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Because this provider is memoized, the first get() builds model, view and presenter
    // together, and every later get() on this component returns that same presenter.
    this.bindAndUpdatePhonePresenterProvider = DoubleCheck.provider(BindAndUpdatePhonePresenterFactory.create(bindAndUpdatePhoneModelInterfaceProvider, bindAndUpdatePhoneViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  private BindPhoneNumActivity injectBindPhoneNumActivity(BindPhoneNumActivity instance) {
    // The first call here triggers the whole lazy chain, so failures from the AppComponent
    // adapters surface at injection time, not at build().
    BaseActivityInjector.injectPresenter(instance, bindAndUpdatePhonePresenterProvider.get());
    return instance;
  }

  private UpdataPhoneNumActivity injectUpdataPhoneNumActivity(UpdataPhoneNumActivity instance) {
    BaseActivityInjector.injectPresenter(instance, bindAndUpdatePhonePresenterProvider.get());
    return instance;
  }

  /**
   * This is the public entry point declared by PhoneNumComponent. It delegates to the private
   * injector and discards the returned instance.
   */
  @Override
  public void injectBindPhoneNum(BindPhoneNumActivity activity) {
    injectBindPhoneNumActivity(activity);
  }

  @Override
  public void injectUpdataPhoneNum(UpdataPhoneNumActivity activity) {
    injectUpdataPhoneNumActivity(activity);
  }

  /**
   * The constructor is private, so instances exist only through Builder.build(), which guarantees
   * both arguments are non-null before initialize runs.
   */
  private DaggerBindPhoneNumComponent(BindAndUpdatePhoneModule bindAndUpdatePhoneModuleParam,
      AppComponent appComponentParam) {
    initialize(bindAndUpdatePhoneModuleParam, appComponentParam);
  }

  public static final class Builder {
    private BindAndUpdatePhoneModule bindAndUpdatePhoneModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are mandatory. checkBuilderRequirement throws IllegalStateException naming the
     * missing class if either setter was never called.
     */
    public PhoneNumComponent build() {
      Preconditions.checkBuilderRequirement(bindAndUpdatePhoneModule, BindAndUpdatePhoneModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBindPhoneNumComponent(bindAndUpdatePhoneModule, appComponent);
    }

    public Builder bindAndUpdatePhoneModule(BindAndUpdatePhoneModule bindAndUpdatePhoneModule) {
      // A null argument is rejected at once with NullPointerException, and calling the setter
      // again replaces the earlier module.
      this.bindAndUpdatePhoneModule = Preconditions.checkNotNull(bindAndUpdatePhoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This adapter, like the four below it, keeps only the AppComponent and delegates each get().
   * checkNotNullFromComponent throws NullPointerException if the component returns null.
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

  /**
   * This adapter feeds the presenter's error handling from the shared AppComponent instance.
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
   * The Application provider is shared by both the model factory and the presenter factory.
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
   * The Gson instance is consumed only by the model factory.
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
   * The repository manager is consumed only by the model factory. It is resolved lazily, on the
   * model's first creation.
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
}
