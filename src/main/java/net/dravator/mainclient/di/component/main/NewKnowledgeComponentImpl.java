/*
 * Builds the object graph for NewKnowledgeFragment and hands the fragment its presenter. A Builder
 * collects an AppComponent and a NewKnowledgeModule, and the constructor chains providers once:
 * adapters over AppComponent feed NewKnowledgeModelFactory, the module turns that model into the
 * contract Model and also supplies the View, and those plus the error handler, Application and
 * AppManager feed NewKnowledgePresenterFactory. Every DoubleCheck provider caches its first
 * result, so one component instance creates at most one model, view and presenter. Nothing is
 * constructed until inject first asks for the presenter.
 */
package net.dravator.mainclient.di.component.main;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.main.NewKnowledgeModule;
import net.dravator.mainclient.di.module.main.NewKnowledgeModuleFactory;
import net.dravator.mainclient.di.module.main.NewKnowledgeViewFactory;
import net.dravator.mainclient.mvp.contract.main.NewKnowledgeContract;
import net.dravator.mainclient.mvp.model.data.main.NewKnowledgeModel;
import net.dravator.mainclient.mvp.model.data.main.NewKnowledgeModelFactory;
import net.dravator.mainclient.mvp.presenter.main.NewKnowledgePresenter;
import net.dravator.mainclient.mvp.presenter.main.NewKnowledgePresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.NewKnowledgeFragment;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public final class NewKnowledgeComponentImpl implements NewKnowledgeComponent {
  /**
   * Every provider field is assigned once in initialize and never reassigned; the DoubleCheck ones
   * return the same object for the component's whole life.
   */
  private Provider<NewKnowledgeContract.Model> contractModelProvider;

  private Provider<NewKnowledgeContract.View> contractViewProvider;

  private Provider<NewKnowledgePresenter> presenterProvider;

  private Provider<NewKnowledgeModel> newKnowledgeModelProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only links providers together; no model, view or presenter exists until the first get on one
   * of them.
   */
  private NewKnowledgeComponentImpl(NewKnowledgeModule module, AppComponent appComponent) {

    initialize(module, appComponent);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters: each factory keeps the provider references it receives, so a provider must be
   * assigned before the line that passes it on; moving the gsonProvider assignment below the model
   * factory call would hand that factory a null.
   */
  private void initialize(final NewKnowledgeModule module, final AppComponent appComponent) {
    // The AppComponent adapters cache nothing, so each get asks appComponent again and the shared
    // objects keep whatever lifetime AppComponent gives them.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponent);
    this.gsonProvider =
        new GsonProvider(appComponent);
    this.applicationProvider =
        new ApplicationProvider(appComponent);
    // Cached, so the repository manager, Gson and Application are read only when the first model
    // is built, and that model is reused afterwards.
    this.newKnowledgeModelProvider =
        DoubleCheck.provider(NewKnowledgeModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module receives the cached concrete model and returns the contract-level Model the
    // presenter depends on.
    this.contractModelProvider =
        DoubleCheck.provider(NewKnowledgeModuleFactory.create(module, newKnowledgeModelProvider));
    // The view comes from the module alone; caching means every consumer in this component sees
    // the same view object.
    this.contractViewProvider =
        DoubleCheck.provider(NewKnowledgeViewFactory.create(module));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider =
        new AppManagerProvider(appComponent);
    // Cached as well, so every inject on this component instance gets the same presenter; a fresh
    // presenter needs a fresh component.
    this.presenterProvider =
        DoubleCheck.provider(NewKnowledgePresenterFactory.create(contractModelProvider, contractViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(NewKnowledgeFragment fragment) {
    injectNewKnowledgeFragment(fragment);
  }

  /**
   * The first presenterProvider.get() here triggers building the whole chain: repository manager,
   * Gson and Application, then model, contract model, view, and finally the presenter.
   */
  private NewKnowledgeFragment injectNewKnowledgeFragment(
      NewKnowledgeFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private NewKnowledgeModule module;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException immediately on a null argument, so a null never
     * reaches build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(NewKnowledgeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if module or appComponent was never set, checking module first.
     */
    public NewKnowledgeComponent build() {
      Preconditions.checkBuilderRequirement(module, NewKnowledgeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewKnowledgeComponentImpl(module, appComponent);
    }
  }

  /**
   * Adapts AppComponent.gson() to a Provider, asking the component on every get.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // checkNotNullFromComponent throws NullPointerException if AppComponent returns null, since
      // this binding may not be null.
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  /**
   * Same pattern as GsonProvider, reading appComponent.appManager() on each get.
   */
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

  /**
   * Same pattern, reading appComponent.repositoryManager() on each get.
   */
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

  /**
   * Same pattern, reading appComponent.rxErrorHandler() on each get.
   */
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

  /**
   * Same pattern, reading appComponent.application() on each get.
   */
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
}
