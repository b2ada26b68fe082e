/*
 * Supplies ReportResultActivity with its ReportResultPresenter. The Builder collects a required
 * ReportResultModule and AppComponent; initialize then links providers from AppComponent services
 * through the concrete and contract models to the presenter. The model, view and presenter are
 * each created once per component, on first demand, while AppComponent lookups repeat on every
 * call.
 */
package net.dravator.mainclient.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.factory.ReportResultModelFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.live.ReportResultModule;
import net.dravator.mainclient.di.module.live.ReportResultViewFactory;
import net.dravator.mainclient.mvp.contract.live.ReportResultContract;
import net.dravator.mainclient.mvp.model.data.live.ReportResultModel;
import net.dravator.mainclient.mvp.presenter.live.ReportResultPresenter;
import net.dravator.mainclient.mvp.presenter.live.ReportResultPresenterFactory;
import net.dravator.mainclient.mvp.ui.live.activity.ReportResultActivity;

public final class ReportResultComponentImpl implements ReportResultComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached concrete model that modelProvider exposes as the contract type.
   */
  private Provider<ReportResultModel> reportResultModelProvider;

  private Provider<ReportResultContract.Model> modelProvider;

  private Provider<ReportResultContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached: repeated inject calls on one component reuse a single presenter.
   */
  private Provider<ReportResultPresenter> presenterProvider;

  /**
   * Only Builder.build calls this, after both requirements pass.
   */
  private ReportResultComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory stores the provider fields it
   * receives; swapping two dependent lines would store null. Construction is deferred to the first
   * get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Concrete ReportResultModel from repository manager, Gson and Application.
    this.reportResultModelProvider =
        DoubleCheck.provider(ReportResultModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified because its simple name matches the imported factory; the module adapts the
    // concrete model to ReportResultContract.Model.
    this.modelProvider =
        DoubleCheck.provider(net.dravator.mainclient.di.module.live.ReportResultModelFactory.create(builder.module, reportResultModelProvider));
    // View supplied by the module, cached with the rest.
    this.viewProvider =
        DoubleCheck.provider(ReportResultViewFactory.create(builder.module));
    // Uncached; each get() delegates to the AppComponent.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // Presenter built on first get() from model, view, error handler, Application and app manager.
    this.presenterProvider =
        DoubleCheck.provider(ReportResultPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(ReportResultActivity activity) {
    populateResultActivity(activity);
  }

  /**
   * Sets the presenter through BaseActivityInjector; the return value goes unused by inject.
   */
  private ReportResultActivity populateResultActivity(ReportResultActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ReportResultModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if module or appComponent is absent; each build yields an
     * independent component.
     */
    public ReportResultComponent build() {
      Preconditions.checkBuilderRequirement(module, ReportResultModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ReportResultComponentImpl(this);
    }

    /**
     * Null is refused immediately with NullPointerException.
     */
    public Builder module(ReportResultModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps one AppComponent provision method as a Provider; the next four classes repeat this for
   * their types.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Throws NullPointerException when the AppComponent returns null.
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
}
