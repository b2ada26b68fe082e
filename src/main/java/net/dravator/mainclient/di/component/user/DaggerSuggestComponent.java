/*
 * Wires the feedback-suggestion screen. A SuggestModule and the shared AppComponent are turned
 * into a provider chain: AppComponent services build a SuggestModel, the module exposes it as
 * SuggestContract.Model and supplies SuggestContract.View, and the presenter is created from those
 * plus the error handler, Application and AppManager. Each of the four DoubleCheck providers
 * yields one object per component, created lazily on first request.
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

import net.dravator.mainclient.mvp.model.data.user.SuggestModelFactory;

import net.dravator.mainclient.di.module.user.SuggestModule;
import net.dravator.mainclient.di.module.user.SuggestModule_SuggestModelFactory;
import net.dravator.mainclient.di.module.user.SuggestModule_SuggestViewFactory;
import net.dravator.mainclient.mvp.contract.user.SuggestContract;
import net.dravator.mainclient.mvp.model.data.user.SuggestModel;
import net.dravator.mainclient.mvp.presenter.user.SuggestPresenter;
import net.dravator.mainclient.mvp.presenter.user.SuggestPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.SuggestActivity;

public final class DaggerSuggestComponent implements SuggestComponent {
  private Provider<Application> applicationProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<SuggestModel> suggestModelProvider;

  /**
   * The module's view of the concrete model; this is the type the presenter is given, not
   * SuggestModel itself.
   */
  private Provider<SuggestContract.Model> suggestContractModelProvider;

  private Provider<SuggestContract.View> suggestContractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<SuggestPresenter> suggestPresenterProvider;

  /**
   * Only reachable through Builder.build, so neither argument is null here.
   */
  private DaggerSuggestComponent(SuggestModule suggestModuleParam, AppComponent appComponentParam) {

    initialize(suggestModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The statements run in dependency order because every create call keeps the providers it
   * receives; a provider used before its own assignment would be captured as null. Building the
   * component only links providers and calls none of them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final SuggestModule suggestModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Model needs repository manager, Gson and Application, which is why those three adapters are
    // assigned first.
    this.suggestModelProvider =
        dagger.internal.DoubleCheck.provider(
            SuggestModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.suggestContractModelProvider =
        dagger.internal.DoubleCheck.provider(SuggestModule_SuggestModelFactory.create(suggestModuleParam, suggestModelProvider));
    this.suggestContractViewProvider =
        dagger.internal.DoubleCheck.provider(SuggestModule_SuggestViewFactory.create(suggestModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Created last since it takes five providers assigned above; applicationProvider is the same
    // adapter instance handed to the model factory.
    this.suggestPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            SuggestPresenterFactory.create(
                suggestContractModelProvider,
                suggestContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(SuggestActivity activity) {
    injectSuggestActivity(activity);
  }

  /**
   * Returns the instance only as a convenience; inject ignores it. Calling inject twice hands the
   * same cached presenter to BaseActivityInjector both times.
   */
  private SuggestActivity injectSuggestActivity(SuggestActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, suggestPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the module and AppComponent; a setter called twice simply keeps the later argument.
   */
  public static final class Builder {
    private SuggestModule suggestModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder suggestModule(SuggestModule suggestModule) {
      this.suggestModule = dagger.internal.Preconditions.checkNotNull(suggestModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Example: calling build() right after builder() throws IllegalStateException for
     * SuggestModule first, since that requirement is checked before AppComponent.
     */
    public SuggestComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(suggestModule, SuggestModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSuggestComponent(suggestModule, appComponent);
    }
  }

  /**
   * Each get() calls application() anew and throws NullPointerException if it returns null.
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
   * Only the presenter factory takes this provider.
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
   * Like the other adapters, holds just the AppComponent and reads appManager() on demand.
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
