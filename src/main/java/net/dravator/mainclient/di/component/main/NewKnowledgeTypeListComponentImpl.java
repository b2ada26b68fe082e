/*
 * Builds the object graph for NewKnowledgeTypeListActivity and gives the activity its presenter. A
 * Builder collects an AppComponent and a NewKnowledgeTypeListModule, and the constructor links
 * providers once: adapters over AppComponent feed NewKnowledgeTypeListModelFactory, the module
 * turns that model into the contract Model and supplies the View, and those plus the error
 * handler, Application and AppManager feed NewKnowledgeTypeListPresenterFactory. DoubleCheck
 * caches the model, contract model, view and presenter, so each is created at most once per
 * component instance, and only when inject first needs the presenter.
 */
package net.dravator.mainclient.di.component.main;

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

import net.dravator.mainclient.di.module.main.NewKnowledgeTypeListModule;
import net.dravator.mainclient.di.module.main.NewKnowledgeTypeListModuleFactory;
import net.dravator.mainclient.di.module.main.NewKnowledgeTypeListViewFactory;
import net.dravator.mainclient.mvp.contract.main.NewKnowledgeTypeListContract;
import net.dravator.mainclient.mvp.model.data.main.NewKnowledgeTypeListModel;
import net.dravator.mainclient.mvp.model.data.main.NewKnowledgeTypeListModelFactory;
import net.dravator.mainclient.mvp.presenter.main.NewKnowledgeTypeListPresenter;
import net.dravator.mainclient.mvp.presenter.main.NewKnowledgeTypeListPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.activity.NewKnowledgeTypeListActivity;

/**
 * Obtainable only through Builder.build, because the constructor is private.
 */
public final class NewKnowledgeTypeListComponentImpl implements NewKnowledgeTypeListComponent {
  /**
   * Every provider field is assigned once in initialize; the DoubleCheck ones return the same
   * object for as long as this component lives.
   */
  private Provider<NewKnowledgeTypeListContract.Model> contractModelProvider;

  private Provider<NewKnowledgeTypeListContract.View> contractViewProvider;

  private Provider<NewKnowledgeTypeListPresenter> presenterProvider;

  private Provider<NewKnowledgeTypeListModel> typeListModelProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only wires providers; constructing the objects waits for the first get.
   */
  private NewKnowledgeTypeListComponentImpl(NewKnowledgeTypeListModule module, AppComponent appComponent) {

    initialize(module, appComponent);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each factory stores the provider references passed to it, so every provider must be assigned
   * before the line that uses it; if applicationProvider were set after the presenter factory, the
   * presenter would be given a null provider.
   */
  private void initialize(final NewKnowledgeTypeListModule module, final AppComponent appComponent) {
    // These AppComponent adapters cache nothing, so each get goes back to appComponent.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponent);
    this.gsonProvider =
        new GsonProvider(appComponent);
    this.applicationProvider =
        new ApplicationProvider(appComponent);
    // Cached, so the first get builds the model from the repository manager, Gson and Application,
    // and later gets reuse it.
    this.typeListModelProvider =
        DoubleCheck.provider(NewKnowledgeTypeListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module receives the cached concrete model and returns the contract-level Model.
    this.contractModelProvider =
        DoubleCheck.provider(NewKnowledgeTypeListModuleFactory.create(module, typeListModelProvider));
    // The view depends only on the module; caching keeps it a single object within this component.
    this.contractViewProvider =
        DoubleCheck.provider(NewKnowledgeTypeListViewFactory.create(module));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider =
        new AppManagerProvider(appComponent);
    // A cached presenter means repeated inject calls on this component hand out the same
    // presenter.
    this.presenterProvider =
        DoubleCheck.provider(NewKnowledgeTypeListPresenterFactory.create(contractModelProvider, contractViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(NewKnowledgeTypeListActivity activity) {
    injectNewKnowledgeTypeListActivity(activity);
  }

  /**
   * Uses BaseActivityInjector rather than the fragment variant; the first presenterProvider.get()
   * here builds the model, view and presenter in dependency order.
   */
  private NewKnowledgeTypeListActivity injectNewKnowledgeTypeListActivity(
      NewKnowledgeTypeListActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters are required before build; a setter called twice keeps its last value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private NewKnowledgeTypeListModule module;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on a null argument.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Same null rule as appComponent.
     */
    public Builder module(NewKnowledgeTypeListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if module or appComponent is unset, checking module first.
     */
    public NewKnowledgeTypeListComponent build() {
      Preconditions.checkBuilderRequirement(module, NewKnowledgeTypeListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewKnowledgeTypeListComponentImpl(module, appComponent);
    }
  }

  /**
   * Provider adapter over AppComponent.gson(), queried on every get.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // checkNotNullFromComponent throws NullPointerException if AppComponent yields null for this
      // non-nullable binding.
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  /**
   * Same pattern, over appComponent.appManager().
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
   * Same pattern, over appComponent.repositoryManager().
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
   * Same pattern, over appComponent.rxErrorHandler().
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
   * Same pattern, over appComponent.application().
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
