/*
 * Assembles and injects the presenter for PoliticsCityActivity from a PoliticsCityModule and an
 * AppComponent. Five small adapter classes forward RepositoryManager, Gson, Application,
 * RxErrorHandler and AppManager requests to the AppComponent without caching them. initialize
 * chains those adapters into PoliticsCityModel, then into the module's PoliticsCityContract.Model
 * and View, and finally into PoliticsCityPresenter_Factory. Model, contract model, view and
 * presenter are each wrapped in DoubleCheck, so they are created once per component instance on
 * first demand and shared from then on.
 */
package net.dravator.mainclient.di.component.sysconfig;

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

import net.dravator.mainclient.mvp.model.data.sysconfig.PoliticsCityModel_Factory;

import net.dravator.mainclient.di.module.sysconfig.PoliticsCityModelFactory;
import net.dravator.mainclient.di.module.sysconfig.PoliticsCityModule;
import net.dravator.mainclient.di.module.sysconfig.PoliticsCityViewFactory;
import net.dravator.mainclient.mvp.contract.sysconfig.PoliticsCityContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.PoliticsCityModel;
import net.dravator.mainclient.mvp.presenter.sysconfig.PoliticsCityPresenter;
import net.dravator.mainclient.mvp.presenter.sysconfig.PoliticsCityPresenter_Factory;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.PoliticsCityActivity;

public final class DaggerPoliticsCityComponent implements PoliticsCityComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<PoliticsCityModel> politicsCityModelProvider;

  private Provider<PoliticsCityContract.Model> modelProvider;

  private Provider<PoliticsCityContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<PoliticsCityPresenter> presenterProvider;

  /**
   * Only build calls this, after checking that neither argument is null. All wiring happens in
   * initialize.
   */
  private DaggerPoliticsCityComponent(PoliticsCityModule politicsCityModuleParam,
      AppComponent appComponentParam) {

    initialize(politicsCityModuleParam, appComponentParam);
  }

  public static PoliticsCityComponentBuilder builder() {
    return new PoliticsCityComponentBuilder();
  }

  private void initialize(final PoliticsCityModule politicsCityModuleParam,
      final AppComponent appComponentParam) {
    // These adapters are plain objects holding the AppComponent; creating them does not yet call
    // any AppComponent method.
    this.repositoryManagerProvider = new PoliticsCityRepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new PoliticsCityGsonProvider(appComponentParam);
    this.applicationProvider = new PoliticsCityApplicationProvider(appComponentParam);
    // The assignment order matters: this create call receives the three adapter fields as they are
    // now, so they must already be set. The result is cached by DoubleCheck.
    this.politicsCityModelProvider = DoubleCheck.provider(PoliticsCityModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Depends on politicsCityModelProvider, so it must follow the line above. The module maps the
    // concrete model to the contract type.
    this.modelProvider = DoubleCheck.provider(PoliticsCityModelFactory.create(politicsCityModuleParam, politicsCityModelProvider));
    // Cached as well, so the presenter and any other consumer within this component see one View
    // instance.
    this.viewProvider = DoubleCheck.provider(PoliticsCityViewFactory.create(politicsCityModuleParam));
    this.rxErrorHandlerProvider = new PoliticsCityRxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new PoliticsCityAppManagerProvider(appComponentParam);
    // Receives both cached and uncached providers. Application, RxErrorHandler and AppManager are
    // still fetched from the AppComponent each time the factory asks.
    this.presenterProvider = DoubleCheck.provider(PoliticsCityPresenter_Factory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(PoliticsCityActivity politicsCityActivity) {
    injectPoliticsCityActivity(politicsCityActivity);
  }

  private PoliticsCityActivity injectPoliticsCityActivity(PoliticsCityActivity instance) {
    // The presenter is built on the first call and reused afterwards; any null returned by the
    // AppComponent surfaces here as NullPointerException.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class PoliticsCityComponentBuilder {
    private PoliticsCityModule politicsCityModule;

    private AppComponent appComponent;

    private PoliticsCityComponentBuilder() {
    }

    public PoliticsCityComponentBuilder politicsCityModule(PoliticsCityModule politicsCityModule) {
      // Stores the module after a null check; a null argument throws NullPointerException at once.
      this.politicsCityModule = Preconditions.checkNotNull(politicsCityModule);
      return this;
    }

    public PoliticsCityComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming PoliticsCityModule or AppComponent if the matching
     * setter was skipped; otherwise it returns a fully wired component.
     */
    public PoliticsCityComponent build() {
      Preconditions.checkBuilderRequirement(politicsCityModule, PoliticsCityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPoliticsCityComponent(politicsCityModule, appComponent);
    }
  }

  /**
   * Forwards to appComponent.repositoryManager() on every get and rejects a null result with
   * NullPointerException. The other four adapters below follow the same pattern for their own
   * type.
   */
  private static class PoliticsCityRepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    PoliticsCityRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  private static class PoliticsCityGsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    PoliticsCityGsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  private static class PoliticsCityApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    PoliticsCityApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  private static class PoliticsCityRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    PoliticsCityRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }

  private static class PoliticsCityAppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    PoliticsCityAppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
