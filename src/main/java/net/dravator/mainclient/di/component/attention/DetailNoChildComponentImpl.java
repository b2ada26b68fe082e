/*
 * Wires the objects that DetailNoChildRecylerFragment needs and hands it a presenter. A builder
 * collects the module and AppComponent, and the private constructor assigns all providers in
 * initialize. inject reads the presenter from the cached presenter provider. The AppComponent
 * adapters fetch afresh on each get and refuse null, while DoubleCheck caches the model, contract
 * model, view and presenter once per component instance.
 */
package net.dravator.mainclient.di.component.attention;

import android.app.Application;

import app.attention.factory.DetailNoChildModelFactory;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.attention.DetailNoChildModule;
import net.dravator.mainclient.di.module.attention.ProvideDetailNoChildModelFactory;
import net.dravator.mainclient.di.module.attention.ProvideDetailNoChildViewFactory;
import net.dravator.mainclient.mvp.contract.attention.DetailNoChildContract;
import net.dravator.mainclient.mvp.model.data.attention.DetailNoChildModel;
import net.dravator.mainclient.mvp.presenter.attention.DetailNoChildPresenter;
import net.dravator.mainclient.mvp.presenter.attention.DetailNoChildPresenterFactory;
import net.dravator.mainclient.mvp.ui.attention.fragment.DetailNoChildRecylerFragment;

public final class DetailNoChildComponentImpl implements DetailNoChildComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model held once per component; the contract Model provider below passes this provider
   * into the module's factory.
   */
  private Provider<DetailNoChildModel> detailNoChildModel;

  private Provider<DetailNoChildContract.Model> detailNoChildContractModelProvider;

  private Provider<DetailNoChildContract.View> detailNoChildContractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<DetailNoChildPresenter> detailNoChildPresenterProvider;

  private DetailNoChildComponentImpl(DetailNoChildModule detailNoChildModuleParam, AppComponent appComponentParam) {

    initialize(detailNoChildModuleParam, appComponentParam);

  }

  public static DetailNoChildComponentBuilder builder() {
    return new DetailNoChildComponentBuilder();
  }

  /**
   * Assignments follow dependency order. Factories capture the provider references they are given,
   * so moving a line above the assignment of its input would hand that factory null. The sequence
   * is adapters, then model, contract model, view, and finally presenter.
   */
  private void initialize(final DetailNoChildModule detailNoChildModuleParam, final AppComponent appComponentParam) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The first get runs the model factory with the repository, Gson and Application providers,
    // and every later get returns that stored object.
    this.detailNoChildModel =
        DoubleCheck.provider(DetailNoChildModelFactory.create(
            repositoryManagerProvider, gsonProvider, applicationProvider));

    this.detailNoChildContractModelProvider = DoubleCheck
        .provider(ProvideDetailNoChildModelFactory.create(detailNoChildModuleParam,
            detailNoChildModel));

    // The view provider depends only on the module and is cached like the model.
    this.detailNoChildContractViewProvider =
        DoubleCheck.provider(ProvideDetailNoChildViewFactory.create(detailNoChildModuleParam));
    // Left without DoubleCheck, so every get reaches into AppComponent.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);

    // The presenter factory receives five providers, and DoubleCheck keeps the presenter it
    // produces first for this component's lifetime.
    this.detailNoChildPresenterProvider = DoubleCheck
        .provider(DetailNoChildPresenterFactory.create(detailNoChildContractModelProvider,
            detailNoChildContractViewProvider, rxErrorHandlerProvider, applicationProvider,
            appManagerProvider));

  }

  /**
   * Repeated calls, even for different fragments, share one presenter per component.
   */
  @Override
  public void inject(DetailNoChildRecylerFragment detailNoChildRecylerFragmentParam) {
    injectDetailNoChildRecylerFragment(detailNoChildRecylerFragmentParam);
  }

  private DetailNoChildRecylerFragment injectDetailNoChildRecylerFragment(
      DetailNoChildRecylerFragment instance) {
    // Reading the presenter here can trigger its first construction, so errors from its
    // dependencies appear during injection.
    BaseFragmentInjector.injectPresenter(instance, detailNoChildPresenterProvider.get());
    return instance;
  }

  /**
   * Turns AppComponent.application() into a Provider. A null result makes
   * checkNotNullFromComponent throw NullPointerException at get time.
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
   * AppManager adapter, re-queried on every get.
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
   * Gson adapter used by the model factory.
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
   * RepositoryManager adapter that supplies the model factory.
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
   * Both setters are required before build, in any order; calling one again replaces the earlier
   * value.
   */
  public static final class DetailNoChildComponentBuilder {
    private DetailNoChildModule detailNoChildModule;

    private AppComponent appComponent;

    private DetailNoChildComponentBuilder() {
    }

    public DetailNoChildComponent build() {
      // A missing module or AppComponent makes checkBuilderRequirement throw IllegalStateException
      // with that class named.
      Preconditions.checkBuilderRequirement(detailNoChildModule, DetailNoChildModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DetailNoChildComponentImpl(detailNoChildModule, appComponent);
    }

    public DetailNoChildComponentBuilder detailNoChildModule(DetailNoChildModule detailNoChildModule) {
      // A null argument throws NullPointerException at once, so build's checks only catch setters
      // that were never called.
      this.detailNoChildModule = Preconditions.checkNotNull(detailNoChildModule);
      return this;
    }

    public DetailNoChildComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
