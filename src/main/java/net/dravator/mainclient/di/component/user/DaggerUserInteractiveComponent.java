/*
 * Injects one shared presenter into three live-content activities: cloud, image-text detail and
 * video detail. The Builder requires a UserInteractiveModule and an AppComponent. initialize
 * chains the AppComponent adapters into a memoized model, view and presenter. Because the
 * presenter provider is memoized and shared by all three fill methods, every activity injected
 * through the same component instance gets the identical presenter object.
 */
package net.dravator.mainclient.di.component.user;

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


import net.dravator.mainclient.di.module.user.UserInteractiveModelFactory;
import net.dravator.mainclient.di.module.user.UserInteractiveModule;
import net.dravator.mainclient.di.module.user.UserInteractiveViewFactory;
import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;
import net.dravator.mainclient.mvp.model.data.user.UserInteractiveModel;
import net.dravator.mainclient.mvp.presenter.user.UserInteractivePresenter;
import net.dravator.mainclient.mvp.presenter.user.UserInteractivePresenterFactory;
import net.dravator.mainclient.mvp.ui.live.activity.LiveCloundsActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveImageTxtDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveVideoDetailActivity;

/**
 * Implements the LiveComponent interface, and its builder returns that type, so callers see only
 * the three inject methods.
 */
public final class DaggerUserInteractiveComponent implements LiveComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<UserInteractiveModel> userInteractiveModel;

  private Provider<UserInteractiveContract.Model> modelProvider;

  private Provider<UserInteractiveContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<UserInteractivePresenter> presenterProvider;

  /**
   * Private; the only path to an instance is Builder.build, after both inputs have been checked.
   */
  private DaggerUserInteractiveComponent(UserInteractiveModule userInteractiveModuleParam, AppComponent appComponentParam) {
    initialize(userInteractiveModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment depends on fields set earlier in this method. Reordering would pass null
   * providers to the factories.
   */
  private void initialize(final UserInteractiveModule userInteractiveModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Created at most once per component, from the repository manager, Gson and Application.
    this.userInteractiveModel = DoubleCheck.provider(app.factory.UserInteractiveModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider = DoubleCheck.provider(UserInteractiveModelFactory.create(userInteractiveModuleParam, userInteractiveModel));
    this.viewProvider = DoubleCheck.provider(UserInteractiveViewFactory.create(userInteractiveModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // The single presenter for this component: the first get() builds it from model, view, error
    // handler, Application and app manager, and every later get() returns it.
    this.presenterProvider = DoubleCheck.provider(UserInteractivePresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  /**
   * All three fill methods read the same presenterProvider. For example, injecting
   * LiveVideoDetailActivity and then LiveCloundsActivity on one component hands both the same
   * presenter instance.
   */
  private LiveCloundsActivity fillLiveCloundsActivity(LiveCloundsActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private LiveImageTxtDetailActivity fillLiveImageTxtDetailActivity(
      LiveImageTxtDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Like the other fill methods, this returns its argument unchanged apart from the injected
   * presenter.
   */
  private LiveVideoDetailActivity fillLiveVideoDetailActivity(LiveVideoDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Each override below only forwards to its fill method; none keeps a reference to the activity.
   */
  @Override
  public void injectLiveImageTxtDetail(LiveImageTxtDetailActivity livetxtDetailActivity) {
    fillLiveImageTxtDetailActivity(livetxtDetailActivity);
  }

  @Override
  public void injectLiveVideoDetail(LiveVideoDetailActivity livevideoDetailActivity) {
    fillLiveVideoDetailActivity(livevideoDetailActivity);
  }

  @Override
  public void injectLiveClounds(LiveCloundsActivity liveCloundsActivity) {
    fillLiveCloundsActivity(liveCloundsActivity);
  }

  /**
   * Both module and appComponent must be set, in any order, before build.
   */
  public static final class Builder {
    private UserInteractiveModule userInteractiveModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(UserInteractiveModule userInteractiveModule) {
      this.userInteractiveModule = Preconditions.checkNotNull(userInteractiveModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException if either input is missing. Separate build calls give
     * separate components and therefore separate presenters.
     */
    public LiveComponent build() {
      Preconditions.checkBuilderRequirement(userInteractiveModule, UserInteractiveModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserInteractiveComponent(userInteractiveModule, appComponent);
    }
  }

  /**
   * Queries AppComponent on each get() without caching.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // A null repository manager from AppComponent raises NullPointerException here.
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

  /**
   * Same adapter pattern for the app manager; each get() asks AppComponent again.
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
