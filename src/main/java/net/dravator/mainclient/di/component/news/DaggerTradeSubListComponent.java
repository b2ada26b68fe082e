/*
 * Creates the presenter for TradeSubListActivity and injects it. A Builder collects a
 * TradeSubListModule and an AppComponent, and initialize chains providers. Application-wide
 * objects are fetched from the AppComponent on each request. The concrete model, the contract
 * Model, the View and the presenter are memoised with DoubleCheck, so they are created lazily on
 * the first inject and reused afterwards. Data flows upward: RepositoryManager, Gson and
 * Application feed the concrete model, which with the module yields the contract Model, which with
 * the View and app services yields the presenter.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Preconditions;
import app.factory.model.TradeSubListModelFactory;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import net.dravator.mainclient.di.module.news.TradeSubListModule;
import net.dravator.mainclient.di.module.news.TradeSubListViewFactory;
import net.dravator.mainclient.mvp.contract.news.TradeSubListContract;
import net.dravator.mainclient.mvp.model.data.news.TradeSubListModel;
import net.dravator.mainclient.mvp.presenter.news.TradeSubListPresenter;
import net.dravator.mainclient.mvp.presenter.news.TradeSubListPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.activity.TradeSubListActivity;

public final class DaggerTradeSubListComponent implements TradeSubListComponent {
  /**
   * Adapter providers over the AppComponent; unlike the DoubleCheck fields below, they are not
   * memoised.
   */
  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Memoised concrete model: one instance per component once first requested.
   */
  private Provider<TradeSubListModel> tradeSubListModelProvider;

  private Provider<TradeSubListContract.Model> modelProvider;

  private Provider<TradeSubListContract.View> viewProvider;

  private Provider<TradeSubListPresenter> presenterProvider;

  private DaggerTradeSubListComponent(
      TradeSubListModule tradeSubListModuleParam, AppComponent appComponentParam) {

    // Reached only through Builder.build, which has already checked both arguments for null.
    initialize(tradeSubListModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final TradeSubListModule tradeSubListModuleParam, final AppComponent appComponentParam) {
    // Every provider is assigned before any factory that takes it; swapping the order would store
    // null inside a factory.
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    // Deferred creation: the factory runs on the first get() of this DoubleCheck, which happens
    // during the first injection, not here.
    this.tradeSubListModelProvider =
        dagger.internal.DoubleCheck.provider(
            TradeSubListModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Package-qualified to distinguish it from the imported
    // app.factory.model.TradeSubListModelFactory. It turns the module plus the concrete-model
    // provider into the contract Model.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            net.dravator.mainclient.di.module.news.TradeSubListModelFactory.create(
                tradeSubListModuleParam, tradeSubListModelProvider));
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(TradeSubListViewFactory.create(tradeSubListModuleParam));
    // Assigned last because it consumes the model and view providers built just above.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            TradeSubListPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @SuppressWarnings("unchecked")
  private TradeSubListActivity injectTradeSubListActivity(TradeSubListActivity tradeSubListActivity) {
    // Because presenterProvider caches, every activity injected through this component gets one
    // shared presenter. To get a separate presenter, build a new component.
    BaseActivityInjector.injectPresenter(tradeSubListActivity, presenterProvider.get());
    return tradeSubListActivity;
  }

  @Override
  public void inject(TradeSubListActivity tradeSubListActivity) {
    injectTradeSubListActivity(tradeSubListActivity);
  }

  public static final class Builder {
    private TradeSubListModule tradeSubListModule;

    private AppComponent appComponent;

    private Builder() {}

    public TradeSubListComponent build() {
      // IllegalStateException results when a setter was skipped. Each build() call yields a new
      // component with its own caches but the same module object.
      Preconditions.checkBuilderRequirement(tradeSubListModule, TradeSubListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTradeSubListComponent(tradeSubListModule, appComponent);
    }

    public Builder tradeSubListModule(TradeSubListModule tradeSubListModule) {
      // Rejects null at once with NullPointerException. Calling it twice keeps the last module.
      this.tradeSubListModule = Preconditions.checkNotNull(tradeSubListModule);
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
      // A null Application from the AppComponent surfaces here as a NullPointerException.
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
