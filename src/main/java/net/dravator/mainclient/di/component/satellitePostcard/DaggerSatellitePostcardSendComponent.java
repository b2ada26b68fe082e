/*
 * Creates the presenter for the satellite postcard send screen and injects it into a
 * SatellitePostcardSendActivity. A Builder gathers the screen module and AppComponent, the
 * constructor links the providers once, and inject asks the chain for the presenter. AppComponent
 * values such as the repository manager, Gson, application, error handler and app manager arrive
 * through adapters that read it on each request. Model, contract model, view and presenter are
 * created at most once per component. Both builder inputs are required before build, and inject
 * comes after build.
 */
package net.dravator.mainclient.di.component.satellitePostcard;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardSendModel_Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardSendModelProvider;
import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardSendModule;
import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardSendViewProvider;
import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardSendContract;
import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardSendModel;
import net.dravator.mainclient.mvp.presenter.satellitePostcard.SatellitePostcardSendPresenter;
import net.dravator.mainclient.mvp.presenter.satellitePostcard.SatellitePostcardSendPresenterFactory;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardSendActivity;

public final class DaggerSatellitePostcardSendComponent implements SatellitePostcardSendComponent {
  /**
   * Single model per component: created on first get from the repository manager, Gson and
   * application, then reused.
   */
  private Provider<SatellitePostcardSendModel> modelProvider;

  /**
   * The module's contract view of modelProvider, likewise created once.
   */
  private Provider<SatellitePostcardSendContract.Model> contractModelProvider;

  private Provider<SatellitePostcardSendContract.View> contractViewProvider;

  /**
   * Adapter-backed and uncached, so each get reaches AppComponent.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Single presenter per component, handed to every activity this component injects.
   */
  private Provider<SatellitePostcardSendPresenter> presenterProvider;

  private DaggerSatellitePostcardSendComponent(
      SatellitePostcardSendModule satellitePostcardSendModuleParam,
      AppComponent appComponentParam) {

    // Completes all wiring, so inject can follow build directly.
    initialize(satellitePostcardSendModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before anything that takes them, since create captures the field's
   * current value and an unassigned field is null. The DoubleCheck wrappers defer all construction
   * to the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final SatellitePostcardSendModule satellitePostcardSendModuleParam,
      final AppComponent appComponentParam) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Follows the three adapters it is given.
    this.modelProvider =
        DoubleCheck.provider(
            SatellitePostcardSendModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Requires modelProvider to be assigned already.
    this.contractModelProvider =
        DoubleCheck.provider(
            SatellitePostcardSendModelProvider.create(
                satellitePostcardSendModuleParam, modelProvider));
    // Module-only and created once, so the same view object is returned on every request.
    this.contractViewProvider =
        DoubleCheck.provider(SatellitePostcardSendViewProvider.create(satellitePostcardSendModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Assigned last, after all five of its inputs.
    this.presenterProvider =
        DoubleCheck.provider(
            SatellitePostcardSendPresenterFactory.create(
                contractModelProvider,
                contractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * A second inject on the same component passes the same presenter again.
   */
  @Override
  public void inject(SatellitePostcardSendActivity activity) {
    injectSatellitePostcardSendActivity(activity);
  }

  private SatellitePostcardSendActivity injectSatellitePostcardSendActivity(
      SatellitePostcardSendActivity instance) {
    // The first get may trigger building the model and reading AppComponent; the presenter is
    // passed with the activity to BaseActivityInjector.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Null setter arguments throw at once; missing inputs throw in build.
   */
  public static final class Builder {
    private SatellitePostcardSendModule satellitePostcardSendModule;

    private AppComponent appComponent;

    private Builder() {}

    public SatellitePostcardSendComponent build() {
      // IllegalStateException names the class that was never set, module checked before
      // AppComponent.
      Preconditions.checkBuilderRequirement(
          satellitePostcardSendModule, SatellitePostcardSendModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSatellitePostcardSendComponent(satellitePostcardSendModule, appComponent);
    }

    public Builder satellitePostcardSendModule(
        SatellitePostcardSendModule satellitePostcardSendModule) {
      // Returns this; calling again replaces the module.
      this.satellitePostcardSendModule = Preconditions.checkNotNull(satellitePostcardSendModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Returns this; calling again replaces the AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up the app manager on each get; a null from AppComponent becomes a NullPointerException
   * through checkNotNullFromComponent.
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

  /**
   * Same per-get lookup for the repository manager, used by the model factory.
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

  /**
   * Same per-get lookup for Gson, used by the model factory.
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

  /**
   * Same per-get lookup for the error handler, used by the presenter factory.
   */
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
   * Same per-get lookup for the application, used by both factories.
   */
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
}
