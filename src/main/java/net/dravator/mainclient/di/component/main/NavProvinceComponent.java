/*
 * Gives each of three activities (AllLocalChannelActivity, ChannelAllProvActivity and
 * LocalChannelSubscribeActivity) a NavProvincePresenter built from a NavProvinceModule and an
 * AppComponent. initialize caches only the model, the contract model and the view. Presenters are
 * constructed directly in newNavProvincePresenter on every injection, reading the error handler,
 * Application and AppManager straight from the stored AppComponent. So presenters differ per
 * activity while sharing one model and one view per component instance.
 */
package net.dravator.mainclient.di.component.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.di.module.main.NavProvinceModule;
import net.dravator.mainclient.di.module.main.NavProvinceModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.NavProvinceViewFactory;
import net.dravator.mainclient.mvp.contract.main.NavProvinceContract;
import net.dravator.mainclient.mvp.model.data.main.NavProvinceModel;
import net.dravator.mainclient.mvp.model.data.main.NavProvinceModelFactory;
import net.dravator.mainclient.mvp.presenter.main.NavProvincePresenter;
import net.dravator.mainclient.mvp.ui.main.activity.AllLocalChannelActivity;
import net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity;
import net.dravator.mainclient.mvp.ui.main.activity.LocalChannelSubscribeActivity;

public final class NavProvinceComponent implements LocalChannelComponent {
  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  private Provider<NavProvinceModel> navProvinceModel;

  private Provider<NavProvinceContract.Model> navProvinceContractModel;

  private Provider<NavProvinceContract.View> navProvinceContractView;

  /**
   * Kept as a field because newNavProvincePresenter reads three values from it on each call,
   * rather than going through provider objects.
   */
  private final AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the model and view chain is set up here, and no presenter provider exists.
   */
  private void initialize(final NavProvinceModule navProvinceModuleParam, AppComponent appComponentParam) {
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // Cached, so the repository manager, Gson and Application are read from the AppComponent once,
    // when the first presenter asks for the model.
    this.navProvinceModel = DoubleCheck.provider(NavProvinceModelFactory.create(repositoryManager, gson, application));
    this.navProvinceContractModel = DoubleCheck.provider(NavProvinceModule_ProvideModelFactory.create(navProvinceModuleParam, navProvinceModel));
    // Cached, so presenters from this component share one view. For example, injecting all three
    // activity types yields three presenters but only one NavProvinceContract.View and one
    // contract model.
    this.navProvinceContractView = DoubleCheck.provider(NavProvinceViewFactory.create(navProvinceModuleParam));
  }

  private AllLocalChannelActivity injectAllLocalChannelActivity(AllLocalChannelActivity instance) {
    // Each inject path calls newNavProvincePresenter, so every activity gets its own presenter
    // instance.
    BaseActivityInjector.injectPresenter(instance, newNavProvincePresenter());
    return instance;
  }

  private ChannelAllProvActivity injectChannelAllProvActivity(ChannelAllProvActivity instance) {
    BaseActivityInjector.injectPresenter(instance, newNavProvincePresenter());
    return instance;
  }

  private LocalChannelSubscribeActivity injectLocalChannelSubscribeActivity(LocalChannelSubscribeActivity instance) {
    BaseActivityInjector.injectPresenter(instance, newNavProvincePresenter());
    return instance;
  }

  // Unscoped: every injected activity gets its own presenter.
  private NavProvincePresenter newNavProvincePresenter() {
    // Arguments follow the constructor's order: model, view, error handler, Application,
    // AppManager. Each AppComponent value is checked on every call, and a null one throws
    // NullPointerException before the presenter is created.
    return new NavProvincePresenter(navProvinceContractModel.get(), navProvinceContractView.get(), Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.application()), Preconditions.checkNotNullFromComponent(appComponent.appManager()));
  }

  @Override
  public void inject(LocalChannelSubscribeActivity localChannelSubscribeActivity) {
    injectLocalChannelSubscribeActivity(localChannelSubscribeActivity);
  }

  @Override
  public void inject(ChannelAllProvActivity channelAllProvActivity) {
    injectChannelAllProvActivity(channelAllProvActivity);
  }

  @Override
  public void inject(AllLocalChannelActivity allLocalChannelActivity) {
    injectAllLocalChannelActivity(allLocalChannelActivity);
  }

  /**
   * Only Gson, RepositoryManager and Application have adapter classes here, because only the model
   * factory consumes providers.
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

  public static final class Builder {
    private NavProvinceModule navProvinceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder navProvinceModule(NavProvinceModule navProvinceModule) {
      // A null module throws at once instead of being stored.
      this.navProvinceModule = Preconditions.checkNotNull(navProvinceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LocalChannelComponent build() {
      // Throws IllegalStateException if either input was not supplied before build().
      Preconditions.checkBuilderRequirement(navProvinceModule, NavProvinceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NavProvinceComponent(navProvinceModule, appComponent);
    }
  }

  private NavProvinceComponent(NavProvinceModule navProvinceModuleParam,
      AppComponent appComponentParam) {
    // Set in the constructor because the field is final. initialize works from the parameter,
    // while newNavProvincePresenter reads this field later.
    this.appComponent = appComponentParam;
    initialize(navProvinceModuleParam, appComponentParam);
  }
}
