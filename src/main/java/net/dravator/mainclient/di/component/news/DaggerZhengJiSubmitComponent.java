/*
 * Wires the dependencies that give a ZhengJiSubmitPresenter to ZhengJiSubmitActivity and
 * ZhengJiSubmitCompseActivity. The Builder collects a ZhengJiSubmitModule and an AppComponent, and
 * initialize connects the providers once. The repository manager, Gson, Application, error handler
 * and AppManager are read from the AppComponent each time they are requested. The model, the Model
 * and View contract bindings and the presenter are memoized by DoubleCheck for the life of the
 * component. Both inject overloads retrieve that single presenter and pass it to
 * BaseActivityInjector.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;


import net.dravator.mainclient.di.module.news.ZhengJiSubmitModule;
import net.dravator.mainclient.di.module.news.ZhengJiSubmitModelFactory;
import net.dravator.mainclient.di.module.news.ZhengJiSubmitViewFactory;
import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;
import net.dravator.mainclient.mvp.model.data.news.ZhengJiSubmitModel;
import net.dravator.mainclient.mvp.presenter.news.ZhengJiSubmitPresenter;
import net.dravator.mainclient.mvp.presenter.news.ZhengJiSubmitPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.ZhengJiSubmitActivity;
import net.dravator.mainclient.mvp.ui.news.activity.ZhengJiSubmitCompseActivity;

public final class DaggerZhengJiSubmitComponent implements ZhengJiSubmitComponent {
  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  /**
   * Cached, so the model contract receives the same ZhengJiSubmitModel on every request.
   */
  private Provider<ZhengJiSubmitModel> zhengJiSubmitModel;

  private Provider<ZhengJiSubmitContract.Model> modelContract;

  private Provider<ZhengJiSubmitContract.View> viewContract;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<AppManager> appManager;

  /**
   * This is shared by both activity types: two activities injected through one component hold the
   * same presenter.
   */
  private Provider<ZhengJiSubmitPresenter> presenter;

  /**
   * This is private, so components come only from builder().build(), which validates both
   * arguments first.
   */
  private DaggerZhengJiSubmitComponent(ZhengJiSubmitModule zhengJiSubmitModuleParam,
      AppComponent appComponentParam) {
    initialize(zhengJiSubmitModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ZhengJiSubmitModule zhengJiSubmitModuleParam,
      final AppComponent appComponentParam) {
    // The assignments must stay in this order, since each factory captures the provider values it
    // is given. Swapping a line would pass a null provider that fails on first use.
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // The model factory in app.factory.model builds the model from the three AppComponent
    // services. The module's ZhengJiSubmitModelFactory then exposes it as
    // ZhengJiSubmitContract.Model.
    this.zhengJiSubmitModel = dagger.internal.DoubleCheck.provider(app.factory.model.ZhengJiSubmitModelFactory.create(repositoryManager, gson, application));
    this.modelContract = dagger.internal.DoubleCheck.provider(ZhengJiSubmitModelFactory.create(zhengJiSubmitModuleParam, zhengJiSubmitModel));
    // The View comes from the module alone.
    this.viewContract = dagger.internal.DoubleCheck.provider(ZhengJiSubmitViewFactory.create(zhengJiSubmitModuleParam));
    // These two are left uncached, so each get() reaches back into the AppComponent.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // The presenter's arguments are providers, and nothing is created until the first inject calls
    // presenter.get().
    this.presenter = dagger.internal.DoubleCheck.provider(ZhengJiSubmitPresenterFactory.create(modelContract, viewContract, rxErrorHandler, application, appManager));
  }

  /**
   * This overload is chosen by the static argument type. The parameter named
   * zhengJiSubmitPublishActivity is a ZhengJiSubmitCompseActivity.
   */
  @Override
  public void inject(ZhengJiSubmitCompseActivity zhengJiSubmitPublishActivity) {
    injectZhengJiSubmitCompseActivity(zhengJiSubmitPublishActivity);
  }

  @Override
  public void inject(ZhengJiSubmitActivity zhengJiSubmitActivity) {
    injectZhengJiSubmitActivity(zhengJiSubmitActivity);
  }

  private ZhengJiSubmitCompseActivity injectZhengJiSubmitCompseActivity(
      ZhengJiSubmitCompseActivity instance) {
    // The first call through this component builds the presenter and its model; every later call,
    // from either activity type, gets the cached one.
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  private ZhengJiSubmitActivity injectZhengJiSubmitActivity(ZhengJiSubmitActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Each nested provider wraps the AppComponent and forwards get() to one accessor.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // This throws NullPointerException if the AppComponent yields null, instead of letting null
      // reach the model or presenter.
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

  /**
   * Both setters throw on null immediately. build() throws IllegalStateException when a setter was
   * skipped.
   */
  public static final class Builder {
    private ZhengJiSubmitModule zhengJiSubmitModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder zhengJiSubmitModule(ZhengJiSubmitModule zhengJiSubmitModule) {
      this.zhengJiSubmitModule = Preconditions.checkNotNull(zhengJiSubmitModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Every build() makes a fresh component, so presenters are never shared across components.
     */
    public ZhengJiSubmitComponent build() {
      Preconditions.checkBuilderRequirement(zhengJiSubmitModule, ZhengJiSubmitModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerZhengJiSubmitComponent(zhengJiSubmitModule, appComponent);
    }
  }
}
