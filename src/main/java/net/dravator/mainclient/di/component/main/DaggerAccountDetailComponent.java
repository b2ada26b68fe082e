/*
 * Wires the account detail screen's dependencies and hands its presenter to an
 * AccountDetailActivity. The builder collects a DingYueDetailModule and the app-wide AppComponent,
 * and the constructor turns them into a chain of providers. Shared objects come from the
 * AppComponent through small adapter providers. The concrete model feeds the module's contract
 * model, and the model, view and app-wide helpers feed the presenter. Providers wrapped in
 * DoubleCheck build their object on the first get() and return it on every later call, so each
 * cached object lives as long as this component instance.
 */
package net.dravator.mainclient.di.component.main;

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

import net.dravator.mainclient.di.module.main.DingYueDetailModule;
import net.dravator.mainclient.di.module.main.DingYueDetailModuleFactory;
import net.dravator.mainclient.di.module.main.DingYueDetailViewFactory;
import net.dravator.mainclient.mvp.contract.main.DingYueDetailContract;
import net.dravator.mainclient.mvp.model.data.main.DingYueDetailModel;
import net.dravator.mainclient.mvp.model.data.main.DingYueDetailModelFactory;
import net.dravator.mainclient.mvp.presenter.news.DingYueDetailPresenter;
import net.dravator.mainclient.mvp.presenter.news.DingYueDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.attention.activity.AccountDetailActivity;

/**
 * Every Provider field is assigned once in initialize, which the constructor runs, so none is null
 * by the time build() returns the instance.
 */
public final class DaggerAccountDetailComponent implements AccountDetailComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Holds the concrete model; modelProvider below exposes it through the contract interface by way
   * of the module.
   */
  private Provider<DingYueDetailModel> dingYueDetailModelProvider;

  private Provider<DingYueDetailContract.Model> modelProvider;

  private Provider<DingYueDetailContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<DingYueDetailPresenter> presenterProvider;

  private DaggerAccountDetailComponent(
      DingYueDetailModule dingYueDetailModuleParam, AppComponent appComponentParam) {

    initialize(dingYueDetailModuleParam, appComponentParam);
  }

  public static AccountDetailComponentBuilder builder() {
    return new AccountDetailComponentBuilder();
  }

  private void initialize(
      final DingYueDetailModule dingYueDetailModuleParam, final AppComponent appComponentParam) {

    // Order matters: each factory below captures the provider objects passed to it at that moment.
    // A provider must be assigned before any factory that depends on it is created, or the factory
    // would capture a null field.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);

    this.gsonProvider = new GsonProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    // Memoized, so the repository manager, Gson and Application are read from the AppComponent
    // only when the model is first built; later get() calls return that same model.
    this.dingYueDetailModelProvider =
        DoubleCheck.provider(
            DingYueDetailModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    this.modelProvider =
        DoubleCheck.provider(
            DingYueDetailModuleFactory.create(dingYueDetailModuleParam, dingYueDetailModelProvider));

    // The view comes from the module, so it is whatever the module was constructed with, cached
    // after the first request.
    this.viewProvider =
        DoubleCheck.provider(DingYueDetailViewFactory.create(dingYueDetailModuleParam));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponentParam);

    this.appManagerProvider = new AppManagerProvider(appComponentParam);

    // Because the presenter provider is memoized, injecting two activities with one component
    // gives both the same presenter; build a new component per activity to get a fresh one.
    this.presenterProvider =
        DoubleCheck.provider(
            DingYueDetailPresenterFactory.create(
                modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  /**
   * The first presenterProvider.get() builds the whole chain (model, view, error handler,
   * application, app manager), so a null returned by the AppComponent surfaces here as an
   * exception.
   */
  private AccountDetailActivity injectActivity(AccountDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void injectAccountDetailActivity(AccountDetailActivity activity) {
    injectActivity(activity);
  }

  /**
   * Adapter providers like this one do not cache: each get() asks the AppComponent again, and
   * checkNotNullFromComponent throws NullPointerException if it returns null.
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
   * Both module(...) and component(...) must be called, in either order, before build(). A
   * repeated call replaces the earlier value, and passing null throws NullPointerException at
   * once.
   */
  public static final class AccountDetailComponentBuilder {
    private DingYueDetailModule dingYueDetailModule;

    private AppComponent appComponent;

    private AccountDetailComponentBuilder() {
    }

    public AccountDetailComponentBuilder component(
        AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public AccountDetailComponent build() {

      // Throws IllegalStateException naming the missing class if module(...) was never called; the
      // next line does the same for component(...).
      Preconditions.checkBuilderRequirement(dingYueDetailModule, DingYueDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAccountDetailComponent(dingYueDetailModule, appComponent);
    }

    public AccountDetailComponentBuilder module(DingYueDetailModule module) {
      this.dingYueDetailModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
