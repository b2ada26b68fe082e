/*
 * Builds the object graph that hands a WebLinkPresenter to WebLinkActivity and SysWebLinkActivity.
 * The Builder takes a WebLinkModule and an AppComponent. The constructor then wires every provider
 * once. App-wide services are fetched from the AppComponent on each request. The model, the two
 * contract bindings and the presenter are wrapped in DoubleCheck, so each is created at most once
 * per component instance. Each inject method pulls that presenter and passes it to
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


import net.dravator.mainclient.di.module.news.WebLinkModule;
import net.dravator.mainclient.di.module.news.WebLinkModelFactory;
import net.dravator.mainclient.di.module.news.WebLinkViewFactory;
import net.dravator.mainclient.mvp.contract.news.WebLinkContract;
import net.dravator.mainclient.mvp.model.data.news.WebLinkModel;
import net.dravator.mainclient.mvp.presenter.news.WebLinkPresenter;
import net.dravator.mainclient.mvp.presenter.news.WebLinkPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.SysWebLinkActivity;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;

public final class DaggerWebLinkComponent implements WebLinkComponent {
  /**
   * These adapter fields over the AppComponent are set only in initialize and are read by the
   * factories wired after them.
   */
  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  private Provider<WebLinkModel> webLinkModel;

  private Provider<WebLinkContract.Model> modelContract;

  private Provider<WebLinkContract.View> viewContract;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<AppManager> appManager;

  /**
   * There is one presenter per component: a WebLinkActivity and a SysWebLinkActivity injected
   * through the same component receive the same object.
   */
  private Provider<WebLinkPresenter> presenter;

  /**
   * Only Builder.build calls this, after it has checked that both arguments are present.
   */
  private DaggerWebLinkComponent(WebLinkModule webLinkModuleParam, AppComponent appComponentParam) {
    initialize(webLinkModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final WebLinkModule webLinkModuleParam,
      final AppComponent appComponentParam) {
    // Order matters here, because each factory call captures the provider values passed to it. A
    // field used before it is assigned would be captured as null and fail on the first get().
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // The model is built from the repository manager, Gson and Application by the factory in
    // app.factory.model. The module's WebLinkModelFactory on the next line turns it into the
    // contract's Model.
    this.webLinkModel = dagger.internal.DoubleCheck.provider(app.factory.model.WebLinkModelFactory.create(repositoryManager, gson, application));
    this.modelContract = dagger.internal.DoubleCheck.provider(WebLinkModelFactory.create(webLinkModuleParam, webLinkModel));
    // The View binding depends only on the module, not on any AppComponent service.
    this.viewContract = dagger.internal.DoubleCheck.provider(WebLinkViewFactory.create(webLinkModuleParam));
    // This is not cached: every get() asks the AppComponent again.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // Nothing is constructed yet; the presenter and its model chain are built on the first
    // presenter.get().
    this.presenter = dagger.internal.DoubleCheck.provider(WebLinkPresenterFactory.create(modelContract, viewContract, rxErrorHandler, application, appManager));
  }

  @Override
  public void injectWebLinkActivity(WebLinkActivity instance) {
    // The private helper returns the instance, and this void method discards it.
    injectWebLinkActivity2(instance);
  }

  private WebLinkActivity injectWebLinkActivity2(WebLinkActivity instance) {
    // The first injection through this component creates the presenter; later injections reuse it.
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  @Override
  public void injectSysWebLinkActivity(SysWebLinkActivity instance) {
    injectSysWebLinkActivity2(instance);
  }

  private SysWebLinkActivity injectSysWebLinkActivity2(SysWebLinkActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * The five nested providers share this pattern: they keep the AppComponent and forward each
   * get() to the matching accessor.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // checkNotNullFromComponent throws NullPointerException when the AppComponent returns null,
      // so a missing app binding fails at this point.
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
   * Both setters reject null at once. build() throws IllegalStateException if either setter was
   * never called.
   */
  public static final class Builder {
    private WebLinkModule webLinkModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder webLinkModule(WebLinkModule webLinkModule) {
      this.webLinkModule = Preconditions.checkNotNull(webLinkModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call returns a new component with its own cached model and presenter, so separate
     * components never share a presenter.
     */
    public WebLinkComponent build() {
      Preconditions.checkBuilderRequirement(webLinkModule, WebLinkModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWebLinkComponent(webLinkModule, appComponent);
    }
  }
}
