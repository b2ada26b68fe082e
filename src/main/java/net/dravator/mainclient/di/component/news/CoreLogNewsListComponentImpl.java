/*
 * Implements CoreLogNewsListComponent by building a chain of providers once in initialize() and
 * giving the list activity its presenter on injection. Construction goes only through the
 * CoreLogComponentBuilder from builder(), which requires a CoreLogModule and an AppComponent. Five
 * nested providers re-read the application, Gson, repository manager, app manager and error
 * handler from AppComponent on every request. The model, contract model, view and presenter are
 * DoubleCheck-wrapped, so each exists at most once per component instance.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import app.factory.model.CoreLogModelFactory;
import net.dravator.mainclient.di.module.news.CoreLogModule;
import net.dravator.mainclient.di.module.news.CoreLogViewFactory;
import net.dravator.mainclient.mvp.contract.news.CoreLogContract;
import net.dravator.mainclient.mvp.model.data.news.CoreLogModel;
import net.dravator.mainclient.mvp.presenter.news.CoreLogPresenter;
import net.dravator.mainclient.mvp.presenter.news.CoreLogPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.CoreLogNewsListActivity;

public final class CoreLogNewsListComponentImpl implements CoreLogNewsListComponent {
  private Provider<Application> applicationProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<CoreLogModel> modelProvider;

  private Provider<CoreLogContract.Model> modelContractProvider;

  private Provider<CoreLogContract.View> viewContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<CoreLogPresenter> presenterProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Private, so the only path here is build(), which has already checked that both arguments are
   * set.
   */
  private CoreLogNewsListComponentImpl(CoreLogModule coreLogModuleParam, AppComponent appComponentParam) {

    initialize(coreLogModuleParam, appComponentParam);
  }

  public static CoreLogComponentBuilder builder() {
    return new CoreLogComponentBuilder();
  }

  /**
   * Providers are assigned in the order their consumers need them; a factory handed a field that
   * has not been set yet would hold null. The model uses the repository manager, Gson and
   * application providers, the contract model uses the model, and the presenter uses the contract
   * model, view, error handler, application and app manager.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CoreLogModule coreLogModuleParam, final AppComponent appComponentParam) {

    this.repositoryManagerProvider = new CoreLogRepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new CoreLogGsonProvider(appComponentParam);
    this.applicationProvider = new CoreLogApplicationProvider(appComponentParam);
    // Cached via DoubleCheck: the first get() builds the CoreLogModel and every later call returns
    // that same object.
    this.modelProvider = DoubleCheck.provider(CoreLogModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified to avoid a clash with the imported app.factory.model.CoreLogModelFactory;
    // this factory lets the module supply the contract Model from the cached model.
    this.modelContractProvider = DoubleCheck.provider(net.dravator.mainclient.di.module.news.CoreLogModelFactory.create(coreLogModuleParam, modelProvider));
    this.viewContractProvider = DoubleCheck.provider(CoreLogViewFactory.create(coreLogModuleParam));
    // Not cached: each get() goes back to AppComponent.
    this.rxErrorHandlerProvider = new CoreLogRxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new CoreLogAppManagerProvider(appComponentParam);
    // Cached per component, so injecting the activity twice through one component instance hands
    // it the same presenter both times.
    this.presenterProvider =
    DoubleCheck.provider(CoreLogPresenterFactory.create(
        modelContractProvider,
        viewContractProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider));
  }

  @Override
  public void injectCoreLogNewsList(CoreLogNewsListActivity activity) {
     injectCoreLogNewsListActivity(activity);
   }

  private CoreLogNewsListActivity injectCoreLogNewsListActivity(CoreLogNewsListActivity instance) {

    // On the first call, this get() creates the whole cached chain; after that it only returns the
    // stored presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());

    return instance;
  }

  /**
   * Both setters reject null immediately with a NullPointerException and return the builder for
   * chaining.
   */
  public static final class CoreLogComponentBuilder {
    private CoreLogModule coreLogModule;

    private AppComponent appComponent;

    private CoreLogComponentBuilder() {
    }

    public CoreLogNewsListComponent build() {
      // Fails with IllegalStateException if a requirement was never set; the module is checked
      // before the AppComponent.
      Preconditions.checkBuilderRequirement(coreLogModule, CoreLogModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CoreLogNewsListComponentImpl(coreLogModule, appComponent);
    }

    public CoreLogComponentBuilder coreLogModule(CoreLogModule coreLogModule) {
      this.coreLogModule = Preconditions.checkNotNull(coreLogModule);
      return this;
    }

    public CoreLogComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks AppComponent on every get(); a null result becomes a NullPointerException here instead of
   * reaching the model or presenter factory.
   */
  private static class CoreLogApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    CoreLogApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application provided = appComponent.application();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class CoreLogGsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    CoreLogGsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson provided = appComponent.gson();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class CoreLogRepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    CoreLogRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      RepositoryManager provided = appComponent.repositoryManager();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class CoreLogAppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    CoreLogAppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager provided = appComponent.appManager();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class CoreLogRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    CoreLogRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler provided = appComponent.rxErrorHandler();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }
}
