/*
 * Supplies a ChooseCityPresenter to ChooseCityActivity, built from a ChooseCityModule and an
 * AppComponent that the Builder requires. initialize links providers: adapters over AppComponent's
 * repository manager, Gson and application feed a cached ChooseCityModel. That model, together
 * with the module, produces the cached contract Model, and the module also produces the cached
 * View. The presenter is built anew at each injection, taking the shared Model and View plus the
 * error handler, application and app manager read from AppComponent at that time.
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

import net.dravator.mainclient.di.module.main.ChooseCityContractModelFactory;
import net.dravator.mainclient.di.module.main.ChooseCityModule;
import net.dravator.mainclient.di.module.main.ChooseCityViewFactory;
import net.dravator.mainclient.mvp.contract.main.ChooseCityContract;
import net.dravator.mainclient.mvp.model.data.main.ChooseCityModel;
import net.dravator.mainclient.mvp.model.data.main.ChooseCityModelFactory;
import net.dravator.mainclient.mvp.presenter.main.ChooseCityPresenter;
import net.dravator.mainclient.mvp.ui.main.activity.ChooseCityActivity;

public final class DaggerChooseCityComponent implements ChooseCityComponent {

  /**
   * Held for getChooseCityPresenter, which reads AppComponent objects at each injection; the model
   * and view go through provider fields instead.
   */
  private final AppComponent appComponent;

  private Provider<ChooseCityModel> chooseCityModel;

  private Provider<Application> application;

  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<ChooseCityContract.Model> model;

  private Provider<ChooseCityContract.View> view;

  private DaggerChooseCityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call. Only the model and view are memoized, so every presenter
   * from this component shares them. Throws NullPointerException if AppComponent yields null for
   * any of its three arguments.
   */
  private ChooseCityPresenter getChooseCityPresenter() {
    return new ChooseCityPresenter(
        model.get(),
        view.get(),
        Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler()),
        Preconditions.checkNotNullFromComponent(appComponent.application()),
        Preconditions.checkNotNullFromComponent(appComponent.appManager()));
  }

  /**
   * Assignment order follows dependencies: a provider field must be set before the factory that
   * takes it is created, or that factory would hold null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManager =
        new RepositoryManagerProvider(builder.appComponent);
    this.gson =
        new GsonProvider(builder.appComponent);
    this.application =
        new ApplicationProvider(builder.appComponent);
    this.chooseCityModel =
        DoubleCheck.provider(
            ChooseCityModelFactory.create(
                repositoryManager, gson, application));
    // chooseCityModule was checked non-null by build(), so both the Model and the View factories
    // receive a real module.
    this.model =
        DoubleCheck.provider(
            ChooseCityContractModelFactory.create(
                builder.chooseCityModule, chooseCityModel));
    this.view =
        DoubleCheck.provider(
            ChooseCityViewFactory.create(builder.chooseCityModule));
  }

  /**
   * Delivers the presenter through BaseActivityInjector; nothing else on the activity is set by
   * this component.
   */
  private ChooseCityActivity injectChooseCityActivity(ChooseCityActivity instance) {
    BaseActivityInjector.injectPresenter(instance, getChooseCityPresenter());
    return instance;
  }

  @Override
  public void inject(ChooseCityActivity chooseCityActivity) {
    injectChooseCityActivity(chooseCityActivity);
  }

  public static final class Builder {
    private ChooseCityModule chooseCityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately with NullPointerException; if the setter is never called, build()
     * catches the missing module later.
     */
    public Builder chooseCityModule(ChooseCityModule chooseCityModule) {
      this.chooseCityModule = Preconditions.checkNotNull(chooseCityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChooseCityComponent build() {
      Preconditions.checkBuilderRequirement(chooseCityModule, ChooseCityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChooseCityComponent(this);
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

  /**
   * Calls appComponent.repositoryManager() on every get() with no caching, so ChooseCityModel's
   * factory receives whatever AppComponent returns; a null return throws.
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
}
