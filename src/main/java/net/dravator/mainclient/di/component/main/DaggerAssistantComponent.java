/*
 * Builds the AssistantPresenter that AssistantActivity receives and hands it over. The Builder
 * collects an AssistantModule and an AppComponent, and build() rejects either if it is missing.
 * The constructor then runs initialize, which chains Provider objects. The nested providers read
 * the repository manager, Gson, application, error handler and app manager from AppComponent on
 * every get(). These feed the AssistantModel factory, a factory given the module and that model
 * yields the contract Model, the module also yields the View, and all of them feed the presenter
 * factory. Model, View and presenter are wrapped in DoubleCheck, so each is created once per
 * component instance and reused on later injections.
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

import net.dravator.mainclient.di.module.main.AssistantContractModelFactory;
import net.dravator.mainclient.di.module.main.AssistantModule;
import net.dravator.mainclient.di.module.main.AssistantViewFactory;
import net.dravator.mainclient.mvp.contract.main.AssistantContract;
import net.dravator.mainclient.mvp.model.data.main.AssistantModel;
import net.dravator.mainclient.mvp.model.data.main.AssistantModelFactory;
import net.dravator.mainclient.mvp.presenter.main.AssistantPresenter;
import net.dravator.mainclient.mvp.presenter.main.AssistantPresenterFactory;
import net.dravator.mainclient.mvp.ui.assisant.activity.AssistantActivity;

public final class DaggerAssistantComponent implements AssistantComponent {

  private Provider<AssistantModel> assistantModel;

  private Provider<Application> application;

  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<AssistantContract.Model> model;

  private Provider<AssistantContract.View> view;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<AppManager> appManager;

  private Provider<AssistantPresenter> presenter;

  private DaggerAssistantComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters because each provider field is read at the moment it is passed to a factory. The
   * AppComponent-backed providers are set before the model, the model before the contract Model,
   * and rxErrorHandler and appManager before the presenter. A field used before its assignment
   * would still be null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManager =
        new RepositoryManagerProvider(builder.appComponent);
    this.gson =
        new GsonProvider(builder.appComponent);
    this.application =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck caches the first AssistantModel, so the contract Model and anything else that
    // asks for it share one instance.
    this.assistantModel =
        DoubleCheck.provider(
            AssistantModelFactory.create(
                repositoryManager, gson, application));
    this.model =
        DoubleCheck.provider(
            AssistantContractModelFactory.create(
                builder.assistantModule, assistantModel));
    this.view =
        DoubleCheck.provider(
            AssistantViewFactory.create(builder.assistantModule));
    this.rxErrorHandler =
        new RxErrorHandlerProvider(builder.appComponent);
    this.appManager =
        new AppManagerProvider(builder.appComponent);
    // Scoped presenter: every AssistantActivity injected through this component instance gets the
    // same AssistantPresenter object, together with its single Model and View.
    this.presenter =
        DoubleCheck.provider(
            AssistantPresenterFactory.create(
                model, view, rxErrorHandler, application, appManager));
  }

  /**
   * Hands the presenter to the activity through BaseActivityInjector. The first presenter.get()
   * builds it, and later calls return the cached instance.
   */
  private AssistantActivity injectAssistantActivity(AssistantActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  @Override
  public void inject(AssistantActivity activity) {
    injectAssistantActivity(activity);
  }

  public static final class Builder {
    private AssistantModule assistantModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected here with a NullPointerException. If this setter is never called, the
     * missing module is caught only at build().
     */
    public Builder assistantModule(AssistantModule assistantModule) {
      this.assistantModule = Preconditions.checkNotNull(assistantModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are mandatory: checkBuilderRequirement throws IllegalStateException naming the
     * missing class before any provider is created.
     */
    public AssistantComponent build() {
      Preconditions.checkBuilderRequirement(assistantModule, AssistantModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAssistantComponent(this);
    }
  }

  /**
   * Adapts AppComponent.appManager() to a Provider. It calls through on every get() without
   * caching and throws if the component returns null. The other nested providers follow the same
   * pattern for their own AppComponent methods.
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
}
