/*
 * Builds the dependency graph that gives DetailHasChildRecylerFragment its presenter. The nested
 * builder collects a DetailHasChildModule and an AppComponent, and the constructor wires every
 * provider once in initialize. inject then pulls a presenter from that wiring. The five nested
 * adapters ask AppComponent again on every get, while DoubleCheck wraps the model, contract model,
 * view and presenter providers so one component builds each at most once.
 */
package net.dravator.mainclient.di.component.attention;

import android.app.Application;

import app.attention.factory.DetailHasChildModelFactory;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.attention.DetailHasChildModule;
import net.dravator.mainclient.di.module.attention.ProvideDetailHasChildModelFactory;
import net.dravator.mainclient.di.module.attention.ProvideDetailHasChildViewFactory;
import net.dravator.mainclient.mvp.contract.attention.DetailHasChildContract;
import net.dravator.mainclient.mvp.model.data.attention.DetailHasChildModel;
import net.dravator.mainclient.mvp.presenter.attention.DetailHasChildPresenter;
import net.dravator.mainclient.mvp.presenter.attention.DetailHasChildPresenterFactory;
import net.dravator.mainclient.mvp.ui.attention.fragment.DetailHasChildRecylerFragment;

public final class DetailHasChildComponentImpl implements DetailHasChildComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model, cached by DoubleCheck. Its factory gets the repository, Gson and Application
   * providers, and the contract Model provider below wraps this one.
   */
  private Provider<DetailHasChildModel> detailHasChildModel;

  private Provider<DetailHasChildContract.Model> detailHasChildContractModelProvider;

  private Provider<DetailHasChildContract.View> detailHasChildContractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<DetailHasChildPresenter> detailHasChildPresenterProvider;

  private DetailHasChildComponentImpl(DetailHasChildModule detailHasChildModuleParam, AppComponent appComponentParam) {

    initialize(detailHasChildModuleParam, appComponentParam);

  }

  public static DetailHasChildComponentBuilder builder() {
    return new DetailHasChildComponentBuilder();
  }

  /**
   * Order matters. Each factory keeps the provider objects passed to create, so a provider must be
   * assigned before a later line hands it on, or that factory would hold null. The AppComponent
   * adapters come first, then the model chain, the view and last the presenter.
   */
  private void initialize(final DetailHasChildModule detailHasChildModuleParam, final AppComponent appComponentParam) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck makes the first get build the model, and every later get on this component
    // returns that same object, with locking for concurrent callers.
    this.detailHasChildModel =
        DoubleCheck.provider(DetailHasChildModelFactory.create(
            repositoryManagerProvider, gsonProvider, applicationProvider));

    this.detailHasChildContractModelProvider = DoubleCheck
        .provider(ProvideDetailHasChildModelFactory.create(detailHasChildModuleParam,
            detailHasChildModel));

    // The view comes from the module alone; no other provider feeds it.
    this.detailHasChildContractViewProvider =
        DoubleCheck.provider(ProvideDetailHasChildViewFactory.create(detailHasChildModuleParam));
    // These two stay uncached; each get asks AppComponent again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);

    // Only providers are combined here. The presenter factory receives the contract model, view,
    // error handler, Application and AppManager providers, and DoubleCheck keeps the first
    // presenter it yields.
    this.detailHasChildPresenterProvider = DoubleCheck
        .provider(DetailHasChildPresenterFactory.create(detailHasChildContractModelProvider,
            detailHasChildContractViewProvider, rxErrorHandlerProvider, applicationProvider,
            appManagerProvider));

  }

  /**
   * Injecting two fragments through one component gives both the same presenter, because the
   * presenter provider is cached.
   */
  @Override
  public void inject(DetailHasChildRecylerFragment detailHasChildRecylerFragmentParam) {
    injectDetailHasChildRecylerFragment(detailHasChildRecylerFragmentParam);
  }

  private DetailHasChildRecylerFragment injectDetailHasChildRecylerFragment(
      DetailHasChildRecylerFragment instance) {
    // This get is where the cached presenter is first created, so a failure in any provider it
    // depends on shows up during injection.
    BaseFragmentInjector.injectPresenter(instance, detailHasChildPresenterProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponent.application() to a Provider. checkNotNullFromComponent throws
   * NullPointerException when the accessor returns null, so a missing app-level object fails at
   * get time.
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
   * Gson adapter, queried from AppComponent and null-checked on each get.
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
   * RepositoryManager adapter that feeds the model factory.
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
   * RxErrorHandler adapter, passed straight to the presenter factory.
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
   * Both setters must be called, in any order, before build. A setter called twice keeps its last
   * value.
   */
  public static final class DetailHasChildComponentBuilder {
    private DetailHasChildModule detailHasChildModule;

    private AppComponent appComponent;

    private DetailHasChildComponentBuilder() {
    }

    public DetailHasChildComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class whose setter was
      // never called.
      Preconditions.checkBuilderRequirement(detailHasChildModule, DetailHasChildModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DetailHasChildComponentImpl(detailHasChildModule, appComponent);
    }

    public DetailHasChildComponentBuilder detailHasChildModule(DetailHasChildModule detailHasChildModule) {
      // Null is rejected here with NullPointerException, so build only has to catch setters that
      // were skipped.
      this.detailHasChildModule = Preconditions.checkNotNull(detailHasChildModule);
      return this;
    }

    public DetailHasChildComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
