/*
 * Supplies SpecialAreaHotActivity with its presenter. Callers go through Builder, which requires a
 * SpecialAreaHotModule and an AppComponent, and build() creates the component, whose constructor
 * runs initialize once. initialize turns AppComponent getters into Provider objects and feeds them
 * through factories into cached providers for the model, both contracts and the presenter.
 * Injection calls presenter.get() and passes the result to BaseActivityInjector, so the object
 * chain is created lazily on first injection.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.factory.model.SpecialAreaHotModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.news.SpecialAreaHotModule;
import net.dravator.mainclient.di.module.news.SpecialAreaHotViewFactory;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaHotContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaHotModel;
import net.dravator.mainclient.mvp.presenter.news.SpecialAreaHotPresenter;
import net.dravator.mainclient.mvp.presenter.news.SpecialAreaHotPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaHotActivity;

public final class SpecialAreaHotComponent2 implements SpecialAreaHotComponent {
  /**
   * DoubleCheck caches the first presenter it builds, so one component instance yields one
   * presenter no matter how many times injectSpecialAreaHot runs.
   */
  private Provider<SpecialAreaHotPresenter> presenter;

  /**
   * The cached model reaches the presenter only through modelContract, never directly.
   */
  private Provider<SpecialAreaHotModel> model;

  private Provider<Application> application;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<SpecialAreaHotContract.View> viewContract;

  private Provider<SpecialAreaHotContract.Model> modelContract;

  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<AppManager> appManager;

  /**
   * Private, so a component cannot exist without the two checked inputs that Builder supplies.
   */
  private SpecialAreaHotComponent2(SpecialAreaHotModule specialAreaHotModuleParam, AppComponent appComponentParam) {
    this.initialize(specialAreaHotModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment reads fields set earlier. For example, the model factory takes
   * repositoryManager, gson and application, so those three must already hold providers. Moving a
   * line up would hand a null into a factory, and that factory would throw on its first use.
   */
  private void initialize(final SpecialAreaHotModule specialAreaHotModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // Two different factories share one name here. The imported one builds the concrete model from
    // three AppComponent values, and the fully qualified one, from the module package, wraps that
    // cached model provider as SpecialAreaHotContract.Model.
    this.modelContract = DoubleCheck.provider(net.dravator.mainclient.di.module.news.SpecialAreaHotModelFactory.create(specialAreaHotModuleParam, this.model = DoubleCheck.provider(SpecialAreaHotModelFactory.create(repositoryManager, gson, application))));
    // The view contract comes only from the module and takes nothing from AppComponent.
    this.viewContract = DoubleCheck.provider(SpecialAreaHotViewFactory.create(specialAreaHotModuleParam));
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.presenter = DoubleCheck.provider(SpecialAreaHotPresenterFactory.create(modelContract, viewContract, rxErrorHandler, application, appManager));
  }

  @Override
  public void injectSpecialAreaHot(SpecialAreaHotActivity specialAreaHotActivity) {
    injectSpecialAreaHotActivity(specialAreaHotActivity);
  }

  /**
   * Returns its argument, but injectSpecialAreaHot discards it.
   */
  private SpecialAreaHotActivity injectSpecialAreaHotActivity(SpecialAreaHotActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * The setters reject null immediately. build() then refuses with IllegalStateException if either
   * setter was skipped.
   */
  public static final class Builder {
    private SpecialAreaHotModule specialAreaHotModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder specialAreaHotModule(SpecialAreaHotModule specialAreaHotModuleParam) {
      this.specialAreaHotModule = Preconditions.checkNotNull(specialAreaHotModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public SpecialAreaHotComponent build() {
      Preconditions.checkBuilderRequirement(specialAreaHotModule, SpecialAreaHotModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SpecialAreaHotComponent2(specialAreaHotModule, appComponent);
    }
  }

  /**
   * Each call re-reads the AppComponent rather than caching it, and throws NullPointerException if
   * the result is null.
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
