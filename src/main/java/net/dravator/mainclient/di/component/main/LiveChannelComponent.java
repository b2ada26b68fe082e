/*
 * Wires a LiveChannelFragment to a presenter built from a LiveChannelModule and an AppComponent.
 * The Builder collects both and build() runs initialize, which chains providers in stages.
 * Providers backed by the AppComponent feed the model factory, the module turns that model into
 * the contract model and supplies the view, and all of these plus the error handler and app
 * manager feed the presenter factory. Cached providers mean each component instance builds at most
 * one model, view and presenter. The inject method only requests that presenter and passes it to
 * the fragment.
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

import app.factory.model.LiveChannelModelFactory;

import net.dravator.mainclient.di.module.main.LiveChannelModule;
import net.dravator.mainclient.di.module.main.LiveChannelModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.LiveChannelViewFactory;
import net.dravator.mainclient.mvp.contract.news.LiveChannelContract;
import net.dravator.mainclient.mvp.model.data.news.LiveChannelModel;
import net.dravator.mainclient.mvp.presenter.news.LiveChannelPresenter;
import net.dravator.mainclient.mvp.presenter.news.LiveChannelPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.LiveChannelFragment;

public final class LiveChannelComponent implements LiveChannelComponent2 {
  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  /**
   * Wrapped by DoubleCheck in initialize, so the first get() creates the model and every later
   * get() on this component returns that same object.
   */
  private Provider<LiveChannelModel> liveChannelModel;

  private Provider<LiveChannelContract.Model> liveChannelContractModel;

  private Provider<LiveChannelContract.View> liveChannelContractView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<AppManager> appManager;

  private Provider<LiveChannelPresenter> liveChannelPresenter;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before any factory that takes it as an argument, so no factory
   * receives a null provider. Nothing is fetched from appComponentParam here. The AppComponent
   * methods run only when a provider's get() is first reached through the presenter, so a null
   * returned by the AppComponent surfaces at injection time, not at build().
   */
  private void initialize(final LiveChannelModule liveChannelModuleParam, final AppComponent appComponentParam) {
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.liveChannelModel = DoubleCheck.provider(LiveChannelModelFactory.create(repositoryManager, gson, application));
    this.liveChannelContractModel = DoubleCheck.provider(LiveChannelModule_ProvideModelFactory.create(liveChannelModuleParam, liveChannelModel));
    this.liveChannelContractView = DoubleCheck.provider(LiveChannelViewFactory.create(liveChannelModuleParam));
    // These two stay uncached, so each get() calls the AppComponent again.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // Cached: injecting two fragments through one component gives both fragments the same
    // presenter instance.
    this.liveChannelPresenter = DoubleCheck.provider(LiveChannelPresenterFactory.create(liveChannelContractModel, liveChannelContractView, rxErrorHandler, application, appManager));
  }

  private LiveChannelFragment injectLiveChannelFragment2(LiveChannelFragment instance) {
    // The first call triggers the whole chain: presenter factory, then contract model, model,
    // repository manager, Gson and Application. Later calls reuse the cached presenter.
    BaseFragmentInjector.injectPresenter(instance, liveChannelPresenter.get());
    return instance;
  }

  @Override
  public void injectLiveChannelFragment(LiveChannelFragment liveChannelFragment) {
    injectLiveChannelFragment2(liveChannelFragment);
  }

  /**
   * Adapts one AppComponent method to a Provider. The four sibling classes below follow the same
   * pattern for their own dependency.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // Throws NullPointerException if the AppComponent returns null, instead of passing null on
      // into the model.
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

  public static final class Builder {
    private LiveChannelModule liveChannelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder liveChannelModule(LiveChannelModule liveChannelModule) {
      // Rejects null at once, so a null module fails here rather than inside build().
      this.liveChannelModule = Preconditions.checkNotNull(liveChannelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LiveChannelComponent2 build() {
      // Throws IllegalStateException if either setter was never called. The setters may be called
      // in any order, and calling one again replaces the earlier value.
      Preconditions.checkBuilderRequirement(liveChannelModule, LiveChannelModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LiveChannelComponent(liveChannelModule, appComponent);
    }
  }

  /**
   * Private, so instances come only from Builder.build() after both requirements have been
   * checked.
   */
  private LiveChannelComponent(LiveChannelModule liveChannelModuleParam,
      AppComponent appComponentParam) {
    initialize(liveChannelModuleParam, appComponentParam);
  }
}
