/*
 * Assembles the international phone screen for an InternationalPhoneActivity from an
 * InternationalPhoneModule and a parent AppComponent. Builder.build() validates both, then
 * initialize() links providers in dependency order: shared services come from AppComponent, the
 * InternationalPhoneModel is built from them, and the module turns it into the contract model and
 * supplies the view. All of these feed the presenter. The model, view and presenter are memoized
 * per component, while the AppComponent-backed providers query the parent on each request.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.factory.InternationalPhoneModelFactory;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.user.InternationalPhoneModule;
import net.dravator.mainclient.di.module.user.InternationalPhoneViewFactory;
import net.dravator.mainclient.mvp.contract.user.InternationalPhoneContract;
import net.dravator.mainclient.mvp.model.data.user.InternationalPhoneModel;
import net.dravator.mainclient.mvp.presenter.user.InternationalPhonePresenter;
import net.dravator.mainclient.mvp.presenter.user.InternationalPhonePresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.InternationalPhoneActivity;

public final class DaggerInternationalPhoneComponent implements InternationalPhoneComponent {
  /**
   * Not cached: each get() re-reads AppComponent.repositoryManager(), and the gson, application,
   * error handler and app manager providers below behave the same way.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<InternationalPhoneModel> internationalPhoneModelProvider;

  private Provider<InternationalPhoneContract.Model> getModelProvider;

  private Provider<InternationalPhoneContract.View> getViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Holds at most one presenter per component once first requested, so injecting two activities
   * with the same component instance shares it.
   */
  private Provider<InternationalPhonePresenter> internationalPhonePresenterProvider;

  /**
   * Private so that construction goes through the Builder, which rejects a missing module or
   * parent component first.
   */
  private DaggerInternationalPhoneComponent(
      InternationalPhoneModule internationalPhoneModule, AppComponent appComponent) {

    initialize(internationalPhoneModule, appComponent);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each create() call captures the provider objects already stored in the fields it is given, so
   * the assignments must stay in this order; a field read before it is assigned would still be
   * null and fail when the chain first runs.
   */
  private void initialize(InternationalPhoneModule internationalPhoneModule, AppComponent appComponent) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);

    this.gsonProvider = new GsonProvider(appComponent);

    this.applicationProvider = new ApplicationProvider(appComponent);

    // The unqualified InternationalPhoneModelFactory is the imported one from app.factory; it
    // builds the concrete model from the repository manager, Gson and Application, and DoubleCheck
    // keeps the first result.
    this.internationalPhoneModelProvider =
        dagger.internal.DoubleCheck.provider(InternationalPhoneModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    // A second class with the same simple name lives in the module package, so it is written fully
    // qualified; it takes the module and the cached model and yields the contract-typed model.
    this.getModelProvider =
        dagger.internal.DoubleCheck.provider(net.dravator.mainclient.di.module.user.InternationalPhoneModelFactory.create(internationalPhoneModule, internationalPhoneModelProvider));

    this.getViewProvider = dagger.internal.DoubleCheck.provider(InternationalPhoneViewFactory.create(internationalPhoneModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

    this.appManagerProvider = new AppManagerProvider(appComponent);

    // On first get() the presenter factory resolves the cached contract model and view plus the
    // error handler, Application and AppManager; later calls return that first presenter
    // unchanged.
    this.internationalPhonePresenterProvider =
        dagger.internal.DoubleCheck.provider(InternationalPhonePresenterFactory.create(
                getModelProvider,
                getViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void injectInternationalPhoneActivity(InternationalPhoneActivity activity) {
    injectInternationalPhoneActivity2(activity);
  }

  /**
   * Reading the presenter provider here starts the lazy chain; BaseActivityInjector places the
   * result on the activity, and the public override discards the returned instance.
   */
  private InternationalPhoneActivity injectInternationalPhoneActivity2(
      InternationalPhoneActivity instance) {
    BaseActivityInjector.injectPresenter(instance, internationalPhonePresenterProvider.get());
    return instance;
  }

  /**
   * Wraps AppComponent.appManager(); checkNotNullFromComponent throws a NullPointerException when
   * the parent gives back null, and that surfaces at the first presenter request rather than at
   * build().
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

  /**
   * Call both setters, then build(); a null argument to a setter throws a NullPointerException
   * immediately, and skipping a setter makes build() throw an IllegalStateException.
   */
  public static final class Builder {
    private InternationalPhoneModule internationalPhoneModule;
    private AppComponent appComponent;

    private Builder() {}

    public InternationalPhoneComponent build() {
      Preconditions.checkBuilderRequirement(internationalPhoneModule, InternationalPhoneModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInternationalPhoneComponent(internationalPhoneModule, appComponent);
    }

    public Builder internationalPhoneModule(InternationalPhoneModule internationalPhoneModule) {
      this.internationalPhoneModule = Preconditions.checkNotNull(internationalPhoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
