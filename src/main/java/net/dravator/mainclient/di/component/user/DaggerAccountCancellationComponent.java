/*
 * Wires the account-cancellation screen. Builder collects an AccountCancellationModule and an
 * AppComponent, and initialize builds a chain of providers once. Adapter providers pull the
 * repository manager, Gson, Application, error handler and app manager from AppComponent. These
 * feed the model, and the model, view and presenter are each memoized, so one component instance
 * yields a single presenter that inject hands to the activity.
 */
package net.dravator.mainclient.di.component.user;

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


import net.dravator.mainclient.di.module.user.AccountCancellationModelFactory;
import net.dravator.mainclient.di.module.user.AccountCancellationModule;
import net.dravator.mainclient.di.module.user.AccountCancellationViewFactory;
import net.dravator.mainclient.mvp.contract.user.AccountCancellationContract;
import net.dravator.mainclient.mvp.model.data.user.AccountCancellationModel;
import net.dravator.mainclient.mvp.presenter.user.AccountCancellationPresenter;
import net.dravator.mainclient.mvp.presenter.user.AccountCancellationPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.AccountCancellationActivity;

public final class DaggerAccountCancellationComponent implements AccountCancellationComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<AccountCancellationModel> accountCancellationModel;

  private Provider<AccountCancellationContract.Model> modelProvider;

  private Provider<AccountCancellationContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AccountCancellationPresenter> presenterProvider;

  /**
   * Private, so instances come only through Builder.build, which has already checked both
   * arguments for null.
   */
  private DaggerAccountCancellationComponent(
      AccountCancellationModule accountCancellationModuleParam, AppComponent appComponentParam) {
    initialize(accountCancellationModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each line reads provider fields assigned above it. Moving a line above one of
   * its inputs would pass a still-null field into the factory.
   */
  private void initialize(final AccountCancellationModule accountCancellationModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck memoizes this provider. The first get() runs the app.factory factory with the
    // repository manager, Gson and Application, and later calls return that same model.
    this.accountCancellationModel = DoubleCheck.provider(app.factory.AccountCancellationModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider = DoubleCheck.provider(AccountCancellationModelFactory.create(accountCancellationModuleParam, accountCancellationModel));
    this.viewProvider = DoubleCheck.provider(AccountCancellationViewFactory.create(accountCancellationModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // The presenter needs the model, the view, the error handler, the Application and the app
    // manager. Because it is memoized, every inject on this component receives the same presenter
    // instance.
    this.presenterProvider = DoubleCheck.provider(AccountCancellationPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  /**
   * On the first call, presenterProvider.get() creates the presenter from the model, view and
   * AppComponent objects. A second call reuses the cached instance.
   */
  private AccountCancellationActivity fillAccountCancellationActivity(
      AccountCancellationActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Must run before the activity uses its presenter; calling it again just sets the same memoized
   * presenter.
   */
  @Override
  public void inject(AccountCancellationActivity accountCancellationActivity) {
    fillAccountCancellationActivity(accountCancellationActivity);
  }

  /**
   * Both setters are required and may be called in either order; a repeated call overwrites the
   * earlier value.
   */
  public static final class Builder {
    private AccountCancellationModule accountCancellationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on a null module, rather than later at
     * build time.
     */
    public Builder module(AccountCancellationModule accountCancellationModule) {
      this.accountCancellationModule = Preconditions.checkNotNull(accountCancellationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped. Each
     * build call yields a new component with its own memoized model, view and presenter.
     */
    public AccountCancellationComponent build() {
      Preconditions.checkBuilderRequirement(accountCancellationModule, AccountCancellationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAccountCancellationComponent(accountCancellationModule, appComponent);
    }
  }

  /**
   * Asks AppComponent on every get() and caches nothing itself. The four adapter classes below
   * follow the same pattern.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Throws NullPointerException if AppComponent returns null for this binding.
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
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
}
