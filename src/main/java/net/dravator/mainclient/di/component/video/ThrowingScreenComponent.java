/*
 * Wires LeboThrowingScreenActivity to its presenter. The Builder takes a ThrowingScreenModule
 * through module and an AppComponent through dependency. Then initialize links providers from
 * AppComponent accessors to LeboThrowingScreenModel, the contract's model and view bindings, and
 * finally LeboThrowingScreenPresent. Linking is lazy: the whole chain is built when inject first
 * requests the presenter. The memoizing providers live inside the component, so separate
 * components produce separate models and presenters, while the objects AppComponent returns are
 * fetched from it on demand.
 */
package net.dravator.mainclient.di.component.video;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.video.ThrowingScreenModule;
import net.dravator.mainclient.di.module.video.ThrowingScreenModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.video.ThrowingScreenModule_ProvideViewFactory;
import net.dravator.mainclient.mvp.contract.video.LeboThrowingScreenContract;
import net.dravator.mainclient.mvp.model.data.video.LeboThrowingScreenModel;
import net.dravator.mainclient.mvp.model.data.video.LeboThrowingScreenModel_Factory;
import net.dravator.mainclient.mvp.presenter.video.LeboThrowingScreenPresent;
import net.dravator.mainclient.mvp.presenter.video.LeboThrowingScreenPresentFactory;
import net.dravator.mainclient.mvp.ui.video.activity.LeboThrowingScreenActivity;

/**
 * Wires LeboThrowingScreenActivity with a LeboThrowingScreenPresent built from ThrowingScreenModule and AppComponent. Instances come only from
 * builder(), because the constructor is private.
 */
public final class ThrowingScreenComponent implements LeboThrowingScreenComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Memoized with DoubleCheck: the factory runs once, on the first get(), and later gets return
   * that model.
   */
  private Provider<LeboThrowingScreenModel> modelProvider;

  private Provider<LeboThrowingScreenContract.Model> provideModelProvider;

  private Provider<LeboThrowingScreenContract.View> provideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoized too, so a component injecting several activities gives them one shared presenter.
   */
  private Provider<LeboThrowingScreenPresent> presenterProvider;

  private ThrowingScreenComponent(ThrowingScreenModule throwingScreenModuleParam, AppComponent appComponentParam) {
    initialize(throwingScreenModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order; a factory created before a provider it takes
   * would receive null.
   */
  private void initialize(final ThrowingScreenModule throwingScreenModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Receives providers rather than values, which leaves every AppComponent call until the model
    // is first needed.
    this.modelProvider = DoubleCheck.provider(LeboThrowingScreenModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Turns the cached concrete model into the contract type through the module and never builds a
    // second model.
    this.provideModelProvider = DoubleCheck.provider(ThrowingScreenModule_ProvideModelFactory.create(throwingScreenModuleParam, modelProvider));
    // Depends on the module alone, with nothing taken from AppComponent.
    this.provideViewProvider = DoubleCheck.provider(ThrowingScreenModule_ProvideViewFactory.create(throwingScreenModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // DoubleCheck keeps the first presenter built for as long as this component is referenced.
    this.presenterProvider = DoubleCheck.provider(LeboThrowingScreenPresentFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(LeboThrowingScreenActivity leboThrowingScreenActivity) {
    injectLeboThrowingScreenActivity(leboThrowingScreenActivity);
  }

  private LeboThrowingScreenActivity injectLeboThrowingScreenActivity(LeboThrowingScreenActivity instance) {
    // Construction happens here, not in build(). If an AppComponent accessor reached on the way
    // returns null, the NullPointerException is thrown from this call.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null immediately with NullPointerException; a setter that was skipped
   * shows up only when build() checks.
   */
  public static final class Builder {
    private ThrowingScreenModule throwingScreenModule;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only source of a Builder.
     */
    private Builder() {
    }

    public Builder module(ThrowingScreenModule throwingScreenModule) {
      this.throwingScreenModule = Preconditions.checkNotNull(throwingScreenModule);
      return this;
    }

    public Builder dependency(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException unless both the module and the AppComponent were supplied.
     */
    public LeboThrowingScreenComponent build() {
      Preconditions.checkBuilderRequirement(throwingScreenModule, ThrowingScreenModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Only reached once both checks have passed, so initialize never sees a null module or
      // AppComponent.
      return new ThrowingScreenComponent(throwingScreenModule, appComponent);
    }
  }

  /**
   * Asks AppComponent again on each get() and caches nothing; a null repositoryManager() result
   * raises NullPointerException.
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
   * Same uncached, null-checked pattern for gson().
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
   * Uncached application() lookup, shared by the model factory and the presenter factory.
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
   * Uncached rxErrorHandler() lookup, passed only to the presenter factory.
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
   * Uncached appManager() lookup, also passed only to the presenter factory.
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
