/*
 * Wires the presenter for NFTWebLinkActivity out of a ThirdWebLinkModule and an AppComponent, then
 * hands it to the activity. Shared services come from the AppComponent through uncached adapter
 * providers. The concrete ThirdWebLinkModel, the contract Model, the View and the
 * ThirdWebLinkPresenter sit behind DoubleCheck, so each exists at most once per component
 * instance. Calls must go Builder setters, build, then inject. initialize only links providers
 * together; the first inject is what creates the presenter, which in turn pulls the model and view
 * into being.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Preconditions;
import app.factory.model.ThirdWebLinkModelFactory;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import net.dravator.mainclient.di.module.news.ThirdWebLinkModule;
import net.dravator.mainclient.di.module.news.ThirdWebLinkViewFactory;
import net.dravator.mainclient.mvp.contract.news.ThirdWebLinkContract;
import net.dravator.mainclient.mvp.model.data.news.ThirdWebLinkModel;
import net.dravator.mainclient.mvp.presenter.news.ThirdWebLinkPresenter;
import net.dravator.mainclient.mvp.presenter.news.ThirdWebLinkPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.NFTWebLinkActivity;

public final class DaggerThirdWebLinkComponent implements NFTWebLinkComponent {
  /**
   * The five AppComponent-backed providers keep no value of their own; each get() repeats the
   * AppComponent call.
   */
  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Concrete model behind DoubleCheck. The contract-typed modelProvider receives this provider
   * rather than an instance.
   */
  private Provider<ThirdWebLinkModel> thirdWebLinkModelProvider;

  private Provider<ThirdWebLinkContract.Model> modelProvider;

  private Provider<ThirdWebLinkContract.View> viewProvider;

  private Provider<ThirdWebLinkPresenter> presenterProvider;

  private DaggerThirdWebLinkComponent(
      ThirdWebLinkModule thirdWebLinkModuleParam, AppComponent appComponentParam) {

    // Parameters arrive already null-checked, because the only caller is Builder.build.
    initialize(thirdWebLinkModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ThirdWebLinkModule thirdWebLinkModuleParam, final AppComponent appComponentParam) {
    // These adapters must exist before the factory calls below, because those calls read the
    // fields immediately; moving them lower would hand null providers to the factories.
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    // DoubleCheck postpones the factory until the first get() and caches the product, so no model
    // exists until an activity is injected.
    this.thirdWebLinkModelProvider =
        dagger.internal.DoubleCheck.provider(
            ThirdWebLinkModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified because a second ThirdWebLinkModelFactory is imported from
    // app.factory.model. This one combines the module with the concrete-model provider to give the
    // contract Model.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            net.dravator.mainclient.di.module.news.ThirdWebLinkModelFactory.create(
                thirdWebLinkModuleParam, thirdWebLinkModelProvider));
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(ThirdWebLinkViewFactory.create(thirdWebLinkModuleParam));
    // Depends on the four providers above plus the AppComponent adapters, so it must be the last
    // assignment.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            ThirdWebLinkPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @SuppressWarnings("unchecked")
  private NFTWebLinkActivity injectNFTWebLinkActivity(NFTWebLinkActivity nFTWebLinkActivity) {
    // The presenter is cached per component: injecting two activities through one component gives
    // both the same presenter, and the view held by that presenter comes from the single module
    // instance.
    BaseActivityInjector.injectPresenter(nFTWebLinkActivity, presenterProvider.get());
    return nFTWebLinkActivity;
  }

  @Override
  public void inject(NFTWebLinkActivity nFTWebLinkActivity) {
    injectNFTWebLinkActivity(nFTWebLinkActivity);
  }

  public static final class Builder {
    private ThirdWebLinkModule thirdWebLinkModule;

    private AppComponent appComponent;

    private Builder() {}

    public NFTWebLinkComponent build() {
      // Missing either dependency makes build() throw IllegalStateException. Repeated build()
      // calls produce independent components over the same module object.
      Preconditions.checkBuilderRequirement(thirdWebLinkModule, ThirdWebLinkModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerThirdWebLinkComponent(thirdWebLinkModule, appComponent);
    }

    public Builder thirdWebLinkModule(ThirdWebLinkModule thirdWebLinkModule) {
      // Null is rejected immediately with NullPointerException. A later call overwrites the stored
      // module.
      this.thirdWebLinkModule = Preconditions.checkNotNull(thirdWebLinkModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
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

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Turns a null from the AppComponent into a NullPointerException at lookup time.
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
}
