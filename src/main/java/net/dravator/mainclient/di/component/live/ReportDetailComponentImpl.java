/*
 * Assembles a ReportDetailPresenter and injects it into two activities,
 * AskJornerlistDetailActivity and ReportDetailActivity, and into ReportDetailBaseFragment. The
 * Builder needs a ReportDetailModule and an AppComponent before build succeeds. initialize links
 * providers so that the concrete model feeds the contract model, which, with the module's view and
 * AppComponent services, feeds the presenter. The model, view and presenter are memoized per
 * component, so every target injected through one instance receives the same presenter.
 */
package net.dravator.mainclient.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.factory.ReportDetailModelFactory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.live.ReportDetailModule;
import net.dravator.mainclient.di.module.live.ReportDetailViewFactory;
import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.data.live.ReportDetailModel;
import net.dravator.mainclient.mvp.presenter.live.ReportDetailPresenter;
import net.dravator.mainclient.mvp.presenter.live.ReportDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.live.activity.AskJornerlistDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.ReportDetailActivity;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportDetailBaseFragment;

public final class ReportDetailComponentImpl implements ReportDetailComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model, memoized; modelProvider wraps it as ReportDetailContract.Model.
   */
  private Provider<ReportDetailModel> reportDetailModelProvider;

  private Provider<ReportDetailContract.Model> modelProvider;

  private Provider<ReportDetailContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoized: both activities and the fragment share one presenter when injected through the same
   * component.
   */
  private Provider<ReportDetailPresenter> presenterProvider;

  /**
   * Reached only via Builder.build, which has already checked module and appComponent.
   */
  private ReportDetailComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps references to the providers passed in, so assignment order follows
   * dependencies; using a field before it is set would capture null. No model or presenter is
   * created until a first get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Concrete ReportDetailModel made from repository manager, Gson and Application.
    this.reportDetailModelProvider =
        DoubleCheck.provider(ReportDetailModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Fully qualified to tell it apart from the imported factory of the same simple name; the
    // module turns the concrete model into the contract Model.
    this.modelProvider =
        DoubleCheck.provider(net.dravator.mainclient.di.module.live.ReportDetailModelFactory.create(builder.module, reportDetailModelProvider));
    // The view binding depends only on the module.
    this.viewProvider =
        DoubleCheck.provider(ReportDetailViewFactory.create(builder.module));
    // Plain provider: every get() reads the AppComponent anew.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // Presenter inputs are model, view, error handler, Application and app manager; the first
    // get() builds them all, later ones return the stored presenter.
    this.presenterProvider =
        DoubleCheck.provider(ReportDetailPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(AskJornerlistDetailActivity activity) {
    populateAskActivity(activity);
  }

  @Override
  public void inject(ReportDetailActivity activity) {
    populateDetailActivity(activity);
  }

  @Override
  public void inject(ReportDetailBaseFragment fragment) {
    populateBaseFragment(fragment);
  }

  /**
   * The fragment goes through BaseFragmentInjector, the two activities below through
   * BaseActivityInjector, yet all receive the same cached presenter.
   */
  private ReportDetailBaseFragment populateBaseFragment(ReportDetailBaseFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private AskJornerlistDetailActivity populateAskActivity(AskJornerlistDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private ReportDetailActivity populateDetailActivity(ReportDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ReportDetailModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException when either required input is missing; separate build calls
     * give separate presenters.
     */
    public ReportDetailComponent build() {
      Preconditions.checkBuilderRequirement(module, ReportDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ReportDetailComponentImpl(this);
    }

    /**
     * A null argument throws NullPointerException here.
     */
    public Builder module(ReportDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges one AppComponent method to a Provider; the other four nested classes do the same for
   * their types.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // A null from the AppComponent surfaces as a NullPointerException here.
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
