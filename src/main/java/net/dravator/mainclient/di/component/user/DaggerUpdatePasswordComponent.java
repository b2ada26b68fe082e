/*
 * Wires the update-password screen. Built through its Builder from an UpdatePasswordModule and the
 * AppComponent, it forms a graph in which AppComponent services create an UpdatePasswordModel, the
 * module adapts it to UpdatePasswordContract.Model and provides the View, and the presenter
 * combines those with the error handler, Application and AppManager. Injection fetches the
 * presenter from a caching provider, so the whole graph is built on the first inject and reused
 * after that.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.mvp.model.data.user.UpdatePasswordModelFactory;

import net.dravator.mainclient.di.module.user.UpdatePasswordModule;
import net.dravator.mainclient.di.module.user.UpdatePasswordModule_UpdatePasswordModelFactory;
import net.dravator.mainclient.di.module.user.UpdatePasswordModule_UpdatePasswordViewFactory;
import net.dravator.mainclient.mvp.contract.user.UpdatePasswordContract;
import net.dravator.mainclient.mvp.model.data.user.UpdatePasswordModel;
import net.dravator.mainclient.mvp.presenter.user.UpdatePasswordPresenter;
import net.dravator.mainclient.mvp.presenter.user.UpdatePasswordPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.UpdatePasswordActivity;

public final class DaggerUpdatePasswordComponent implements UpdatePasswordComponent {
  /**
   * Shared by the model factory and the presenter factory, so both read the Application through
   * the same adapter.
   */
  private Provider<Application> applicationProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Concrete model, cached so it is constructed at most once per component.
   */
  private Provider<UpdatePasswordModel> updatePasswordModelProvider;

  private Provider<UpdatePasswordContract.Model> updatePasswordContractModelProvider;

  /**
   * Cached like the model; the presenter is always paired with the one view the module yields
   * first.
   */
  private Provider<UpdatePasswordContract.View> updatePasswordContractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Holds the presenter for the component's lifetime; a new component instance is needed to get a
   * fresh presenter.
   */
  private Provider<UpdatePasswordPresenter> updatePasswordPresenterProvider;

  /**
   * Private so only Builder.build, after its null checks, can construct a component.
   */
  private DaggerUpdatePasswordComponent(
      UpdatePasswordModule updatePasswordModuleParam, AppComponent appComponentParam) {

    initialize(updatePasswordModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory stores the Provider references it is created with, so any provider must be
   * assigned before a later line passes it on; swapping two dependent assignments would leave a
   * factory holding null and fail on first get(). Wrapping in DoubleCheck caches results with
   * thread-safe first creation.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final UpdatePasswordModule updatePasswordModuleParam, final AppComponent appComponentParam) {
    // Plain adapters without caching: the AppComponent is queried on every get().
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.updatePasswordModelProvider =
        dagger.internal.DoubleCheck.provider(
            UpdatePasswordModelFactory.create(repositoryManagerProvider,
                gsonProvider,
                applicationProvider));
    // The module turns the cached concrete model into the contract's Model interface.
    this.updatePasswordContractModelProvider =
        dagger.internal.DoubleCheck.provider(
            UpdatePasswordModule_UpdatePasswordModelFactory.create(
                updatePasswordModuleParam, updatePasswordModelProvider));
    this.updatePasswordContractViewProvider =
        dagger.internal.DoubleCheck.provider(
            UpdatePasswordModule_UpdatePasswordViewFactory.create(updatePasswordModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Depends on the contract-typed model and view providers rather than on the concrete model
    // provider.
    this.updatePasswordPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            UpdatePasswordPresenterFactory.create(
                updatePasswordContractModelProvider,
                updatePasswordContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(UpdatePasswordActivity activity) {
    injectUpdatePasswordActivity(activity);
  }

  /**
   * Calling get() here is what first triggers creation of model, view and presenter; later
   * injections reuse them.
   */
  private UpdatePasswordActivity injectUpdatePasswordActivity(UpdatePasswordActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, updatePasswordPresenterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs until build; null setter arguments are rejected immediately with
   * NullPointerException.
   */
  public static final class Builder {
    private UpdatePasswordModule updatePasswordModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder updatePasswordModule(UpdatePasswordModule updatePasswordModule) {
      this.updatePasswordModule = dagger.internal.Preconditions.checkNotNull(updatePasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UpdatePasswordComponent build() {
      // Example: builder().updatePasswordModule(m).build() without an AppComponent passes this
      // check but fails on the next with IllegalStateException naming AppComponent.
      dagger.internal.Preconditions.checkBuilderRequirement(updatePasswordModule, UpdatePasswordModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUpdatePasswordComponent(updatePasswordModule, appComponent);
    }
  }

  /**
   * checkNotNullFromComponent makes a null application() fail with NullPointerException at this
   * call.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  /**
   * Used only when the presenter is built.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }

  /**
   * Reads appManager() from the AppComponent on each call; only the presenter factory depends on
   * it.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
