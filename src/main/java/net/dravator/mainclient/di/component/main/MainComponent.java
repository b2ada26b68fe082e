/*
 * Supplies a MainPresenter to two screens, MainActivity and SettingActivity, from one MainModule
 * and an AppComponent. initialize links AppComponent-backed providers to the model factory, then
 * to the module's contract model and view, and finally to the presenter factory, along with the
 * error handler and app manager. Because the presenter provider is cached, both inject methods
 * hand out the same MainPresenter for the lifetime of one component instance. Build the component
 * through Builder with both inputs set, then call injectMain or injectSettings.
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

import net.dravator.mainclient.di.module.main.MainModule;
import net.dravator.mainclient.di.module.main.MainModule_ProvideModelFactory;
import net.dravator.mainclient.di.module.main.MainViewFactory;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.contract.main.MainContract;
import net.dravator.mainclient.mvp.model.data.main.MainModel;
import net.dravator.mainclient.mvp.model.data.main.MainModelFactory;
import net.dravator.mainclient.mvp.presenter.main.MainPresenter;
import net.dravator.mainclient.mvp.presenter.main.MainPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.SettingActivity;

public final class MainComponent implements MainComponent2 {
  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  private Provider<MainModel> mainModel;

  private Provider<MainContract.Model> mainContractModel;

  private Provider<MainContract.View> mainContractView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<AppManager> appManager;

  private Provider<MainPresenter> mainPresenter;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order follows the dependencies: the three AppComponent adapters come first because the
   * model factory needs them, the model comes before the contract model, and everything comes
   * before the presenter. Swapping lines would pass null fields into a factory.
   */
  private void initialize(final MainModule mainModuleParam, final AppComponent appComponentParam) {
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // Cached, so the repository manager, Gson and Application are fetched from the AppComponent
    // only once, when the model is first built.
    this.mainModel = DoubleCheck.provider(MainModelFactory.create(repositoryManager, gson, application));
    this.mainContractModel = DoubleCheck.provider(MainModule_ProvideModelFactory.create(mainModuleParam, mainModel));
    // The view comes from the module alone and is cached, so every presenter request on this
    // component sees the same MainContract.View.
    this.mainContractView = DoubleCheck.provider(MainViewFactory.create(mainModuleParam));
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // Shared by both inject methods. A MainActivity and a SettingActivity injected through the
    // same MainComponent receive one MainPresenter object, which holds the single view from the
    // module.
    this.mainPresenter = DoubleCheck.provider(MainPresenterFactory.create(mainContractModel, mainContractView, rxErrorHandler, application, appManager));
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The first call of either inject path builds the presenter, and later calls return the cached
    // one.
    BaseActivityInjector.injectPresenter(instance, mainPresenter.get());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // Same presenter provider as injectMainActivity; no presenter type specific to this screen is
    // created.
    BaseActivityInjector.injectPresenter(instance, mainPresenter.get());
    return instance;
  }

  @Override
  public void injectSettings(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void injectMain(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // A null from the AppComponent becomes a NullPointerException here, at the first get().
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
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // A null argument throws immediately instead of being stored.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainComponent2 build() {
      // Both fields must have been set, or an IllegalStateException names the missing class.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainComponent(mainModule, appComponent);
    }
  }

  /**
   * All provider wiring happens once here, and later injections only read the fields.
   */
  private MainComponent(MainModule mainModuleParam, AppComponent appComponentParam) {
    initialize(mainModuleParam, appComponentParam);
  }
}
