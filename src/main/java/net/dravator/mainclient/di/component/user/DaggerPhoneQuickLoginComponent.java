/*
 * Wires the phone quick login screen. A component is built from a UserAccountV5Module and the
 * app-wide AppComponent. Repository manager, Gson and Application from the AppComponent feed a
 * concrete account model, which the module adapts to the contract's Model while also supplying the
 * View; these, plus the error handler and app manager, feed the presenter. The model, view and
 * presenter providers cache their first value, and nothing is constructed until inject first asks
 * for the presenter.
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

import app.factory.UserAccountV5ModelFactory;

import net.dravator.mainclient.di.module.user.UserAccountV5Module;
import net.dravator.mainclient.di.module.user.UserAccountV5Module_UserAccountV5ModelFactory;
import net.dravator.mainclient.di.module.user.UserAccountV5Module_UserAccountV5ViewFactory;
import net.dravator.mainclient.mvp.contract.user.UserAccount_V5Contract;
import net.dravator.mainclient.mvp.model.data.user.UserAccount_V5Model;
import net.dravator.mainclient.mvp.presenter.user.UserAccount_V5Presenter;
import net.dravator.mainclient.mvp.presenter.user.UserAccountV5PresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.PhoneQuickLoginActivity;

public final class DaggerPhoneQuickLoginComponent implements PhoneQuickLoginComponent {
  private Provider<Application> applicationProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<UserAccount_V5Model> userAccountV5ModelProvider;

  /**
   * Cached, so the contract model always wraps the single UserAccount_V5Model built by the
   * provider above.
   */
  private Provider<UserAccount_V5Contract.Model> userAccount_V5ContractModelProvider;

  private Provider<UserAccount_V5Contract.View> userAccount_V5ContractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached per component instance, so every activity injected through the same component receives
   * the same presenter object.
   */
  private Provider<UserAccount_V5Presenter> userAccount_V5PresenterProvider;

  /**
   * Private: instances come only from Builder.build, which has already checked that both arguments
   * are non-null.
   */
  private DaggerPhoneQuickLoginComponent(
      UserAccountV5Module userAccountV5ModuleParam, AppComponent appComponentParam) {

    initialize(userAccountV5ModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the Provider objects passed to it at that
   * moment; moving the model provider below the contract-model line, for example, would hand that
   * factory a null field. DoubleCheck makes each wrapped factory run at most once per component
   * and guards that first run with locking.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final UserAccountV5Module userAccountV5ModuleParam, final AppComponent appComponentParam) {
    // These AppComponent adapters are not cached here; each get() asks the AppComponent again, so
    // whether callers share one object depends on how the AppComponent provides it.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.userAccountV5ModelProvider =
        dagger.internal.DoubleCheck.provider(
            UserAccountV5ModelFactory.create(repositoryManagerProvider,
                gsonProvider,
                applicationProvider));
    this.userAccount_V5ContractModelProvider =
        dagger.internal.DoubleCheck.provider(
            UserAccountV5Module_UserAccountV5ModelFactory.create(
                userAccountV5ModuleParam, userAccountV5ModelProvider));
    // The view comes from the module alone and needs nothing from the AppComponent.
    this.userAccount_V5ContractViewProvider =
        dagger.internal.DoubleCheck.provider(
            UserAccountV5Module_UserAccountV5ViewFactory.create(userAccountV5ModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.userAccount_V5PresenterProvider =
        dagger.internal.DoubleCheck.provider(
            UserAccountV5PresenterFactory.create(
                userAccount_V5ContractModelProvider,
                userAccount_V5ContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(PhoneQuickLoginActivity activity) {
    injectPhoneQuickLoginActivity(activity);
  }

  /**
   * The first get() builds the model, the view and then the presenter; any later inject, even on
   * another activity, reuses that presenter.
   */
  private PhoneQuickLoginActivity injectPhoneQuickLoginActivity(PhoneQuickLoginActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, userAccount_V5PresenterProvider.get());
    return instance;
  }

  /**
   * Both inputs are required: the setters throw NullPointerException on null at once, and build
   * throws if either was never set.
   */
  public static final class Builder {
    private UserAccountV5Module userAccountV5Module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder userAccountV5Module(UserAccountV5Module userAccountV5Module) {
      this.userAccountV5Module = dagger.internal.Preconditions.checkNotNull(userAccountV5Module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PhoneQuickLoginComponent build() {
      // Example: builder().appComponent(c).build() without a module fails here with
      // IllegalStateException naming UserAccountV5Module, before any provider exists.
      dagger.internal.Preconditions.checkBuilderRequirement(userAccountV5Module, UserAccountV5Module.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPhoneQuickLoginComponent(userAccountV5Module, appComponent);
    }
  }

  /**
   * checkNotNullFromComponent turns a null from application() into a NullPointerException at this
   * call, rather than passing null into the model or presenter.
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
   * Consumed only by the presenter factory; the model is built without it.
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
