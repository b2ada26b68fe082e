/*
 * Builds the object graph for FirstEnterActivity and hands it its presenter. The builder collects
 * a FirstEntryModule and an AppComponent, and initialize links them into a chain of providers.
 * Adapters pull RepositoryManager, Gson, Application, RxErrorHandler and AppManager from the
 * AppComponent. The first three build a FirstEntryModel, which the module maps to the contract's
 * Model; the module also supplies the View. The presenter is built from all of these, and because
 * the model, view and presenter providers are wrapped in DoubleCheck, one component instance hands
 * out a single presenter however often inject is called.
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

import net.dravator.mainclient.mvp.model.data.sysconfig.FirstEntryModel_Factory;

import net.dravator.mainclient.di.module.sysconfig.FirstEntryModelFactory;
import net.dravator.mainclient.di.module.sysconfig.FirstEntryModule;
import net.dravator.mainclient.di.module.sysconfig.FirstEntryViewFactory;
import net.dravator.mainclient.mvp.contract.sysconfig.FirstEntryContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.FirstEntryModel;
import net.dravator.mainclient.mvp.presenter.sysconfig.FirstEntryPresenter;
import net.dravator.mainclient.mvp.presenter.sysconfig.FirstEntryPresenterFactory;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

public final class DaggerFirstEnterComponent implements FirstEnterComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<FirstEntryModel> firstEntryModelProvider;

  private Provider<FirstEntryContract.Model> modelProvider;

  private Provider<FirstEntryContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<FirstEntryPresenter> presenterProvider;

  /**
   * Private, so instances come only from build, which has already rejected a missing module or
   * AppComponent.
   */
  private DaggerFirstEnterComponent(FirstEntryModule firstEntryModuleParam, AppComponent appComponentParam) {

    initialize(firstEntryModuleParam, appComponentParam);
  }

  public static FirstEnterComponentBuilder builder() {
    return new FirstEnterComponentBuilder();
  }

  private void initialize(final FirstEntryModule firstEntryModuleParam,
      final AppComponent appComponentParam) {
    // The adapters must be assigned before the create calls below, because each call captures the
    // provider value it is given at that moment; moving an assignment after its first use would
    // pass null into the factory.
    this.repositoryManagerProvider = new FirstEnterRepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new FirstEnterGsonProvider(appComponentParam);
    this.applicationProvider = new FirstEnterApplicationProvider(appComponentParam);
    // DoubleCheck memoizes the factory: the model is built on the first get, and that same
    // instance is returned afterwards, also to concurrent callers.
    this.firstEntryModelProvider = DoubleCheck.provider(FirstEntryModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module turns the concrete FirstEntryModel into the FirstEntryContract.Model that the
    // presenter receives.
    this.modelProvider = DoubleCheck.provider(FirstEntryModelFactory.create(firstEntryModuleParam, firstEntryModelProvider));
    this.viewProvider = DoubleCheck.provider(FirstEntryViewFactory.create(firstEntryModuleParam));
    this.rxErrorHandlerProvider = new FirstEnterRxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new FirstEnterAppManagerProvider(appComponentParam);
    // Assigned last because it depends on every provider above. The presenter shares
    // applicationProvider with the model, so both read the Application from the same AppComponent.
    this.presenterProvider = DoubleCheck.provider(FirstEntryPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(FirstEnterActivity firstEnterActivity) {
    injectFirstEnterActivity(firstEnterActivity);
  }

  private FirstEnterActivity injectFirstEnterActivity(FirstEnterActivity instance) {
    // The first get() builds the whole chain in this order: AppComponent lookups, then the model,
    // the contract model, the view and the presenter. Later calls return the cached presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class FirstEnterComponentBuilder {
    private FirstEntryModule firstEntryModule;

    private AppComponent appComponent;

    private FirstEnterComponentBuilder() {
    }

    public FirstEnterComponentBuilder firstEntryModule(FirstEntryModule firstEntryModule) {
      // A null module fails here with NullPointerException at set time, not at build.
      this.firstEntryModule = Preconditions.checkNotNull(firstEntryModule);
      return this;
    }

    public FirstEnterComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FirstEnterComponent build() {
      // If either setter was never called, build throws IllegalStateException naming the missing
      // class, so both setters are required and may be called in any order.
      Preconditions.checkBuilderRequirement(firstEntryModule, FirstEntryModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFirstEnterComponent(firstEntryModule, appComponent);
    }
  }

  /**
   * Asks the AppComponent again on every get. checkNotNullFromComponent throws
   * NullPointerException on a null result, so a missing app-level dependency fails when first
   * requested, not at build.
   */
  private static class FirstEnterRepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    FirstEnterRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  private static class FirstEnterGsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    FirstEnterGsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  private static class FirstEnterApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    FirstEnterApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  private static class FirstEnterRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    FirstEnterRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }

  private static class FirstEnterAppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    FirstEnterAppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
