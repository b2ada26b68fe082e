/*
 * Dagger-built implementation of AttentionCenterOldComponent that supplies
 * AttentionCenterOldActivity with a ColumnOrderPresenter. initialize assembles the providers once
 * in dependency order, and inject takes the presenter from the last of them. Values from
 * AppComponent come through adapter providers that ask it anew on every get. The model, contract
 * model, view and presenter are DoubleCheck-cached for the life of this component instance. Both
 * the ColumnOrderModule and the AppComponent must be given to the builder before build.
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

import net.dravator.mainclient.di.module.main.ColumnOrderContractModelFactory;
import net.dravator.mainclient.di.module.main.ColumnOrderModule;
import net.dravator.mainclient.di.module.main.ColumnOrderViewFactory;
import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.model.data.main.ColumnOrderModel;
import net.dravator.mainclient.mvp.model.data.main.ColumnOrderModelFactory;
import net.dravator.mainclient.mvp.presenter.main.ColumnOrderPresenter;
import net.dravator.mainclient.mvp.presenter.main.ColumnOrderPresenterFactory;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionCenterOldActivity;

/**
 * Wires AttentionCenterOldActivity with a ColumnOrderPresenter built from ColumnOrderModule and AppComponent. Instances come only from
 * builder(), because the constructor is private.
 */
public final class ActivityComponent implements AttentionCenterOldComponent {
  /**
   * Adapter over AppComponent; it yields whatever AppComponent returns at each get.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * ColumnOrderModel built from the repository manager, Gson and application, once per component.
   */
  private Provider<ColumnOrderModel> modelProvider;

  /**
   * The module's mapping from ColumnOrderModel to ColumnOrderContract.Model.
   */
  private Provider<ColumnOrderContract.Model> provideModelProvider;

  /**
   * The contract's View, as the module supplies it.
   */
  private Provider<ColumnOrderContract.View> provideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * DoubleCheck-cached, so repeated inject calls on this component share one presenter.
   */
  private Provider<ColumnOrderPresenter> presenterProvider;

  /**
   * Reached only from Builder.build, after its null checks.
   */
  private ActivityComponent(ColumnOrderModule columnOrderModuleParam, AppComponent appComponentParam) {
    initialize(columnOrderModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order; a factory created before a provider it takes
   * would receive null.
   */
  private void initialize(final ColumnOrderModule columnOrderModuleParam, final AppComponent appComponentParam) {
    // These are pure AppComponent adapters that do not depend on the module, so they can be made
    // first.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(ColumnOrderModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // ColumnOrderContractModelFactory comes from the module package, while ColumnOrderModelFactory
    // above builds the concrete model.
    this.provideModelProvider = DoubleCheck.provider(ColumnOrderContractModelFactory.create(columnOrderModuleParam, modelProvider));
    this.provideViewProvider = DoubleCheck.provider(ColumnOrderViewFactory.create(columnOrderModuleParam));
    // Only the presenter needs these two, so they are assigned just before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Created last, since it needs five of the providers above, including applicationProvider,
    // which the model uses too.
    this.presenterProvider = DoubleCheck.provider(ColumnOrderPresenterFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(AttentionCenterOldActivity attentionCenterOldActivity) {
    injectAttentionCenterOldActivity(attentionCenterOldActivity);
  }

  private AttentionCenterOldActivity injectAttentionCenterOldActivity(AttentionCenterOldActivity instance) {
    // The first get builds the presenter, model and view; later gets return the cached presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ColumnOrderModule columnOrderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Named activityModule but takes the ColumnOrderModule; a null argument throws a
     * NullPointerException at once.
     */
    public Builder activityModule(ColumnOrderModule columnOrderModule) {
      this.columnOrderModule = Preconditions.checkNotNull(columnOrderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException unless both the module and the AppComponent were supplied.
     */
    public AttentionCenterOldComponent build() {
      Preconditions.checkBuilderRequirement(columnOrderModule, ColumnOrderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Returns the implementation under the AttentionCenterOldComponent interface type.
      return new ActivityComponent(columnOrderModule, appComponent);
    }
  }

  /**
   * Each get calls appComponent.repositoryManager() and throws a NullPointerException when it
   * returns null.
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
   * Adapter for the app-wide Gson.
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
   * Adapter for the Application, shared by the model and the presenter.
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

  /**
   * Adapter for the RxErrorHandler, which only the presenter takes.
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
   * Adapter for the AppManager, which only the presenter takes.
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
