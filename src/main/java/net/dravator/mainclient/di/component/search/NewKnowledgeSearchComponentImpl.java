/*
 * Builds the presenter for the new-knowledge search activity from a NewKnowledgeSearchModule and
 * the shared AppComponent, then injects it. The Builder collects both inputs and build() passes
 * them to the private constructor. initialize() then chains Provider objects: the repository
 * manager, Gson and Application feed the model, the model and module feed the contract Model, and
 * those plus the view, error handler and app manager feed the presenter. The model, contract
 * Model, view and presenter are wrapped by DoubleCheck, so each is made at most once per component
 * instance. Nothing is built before inject() asks for the presenter.
 */
package net.dravator.mainclient.di.component.search;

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

import net.dravator.mainclient.di.module.search.NewKnowledgeSearchModule;
import net.dravator.mainclient.di.module.search.NewKnowledgeSearchModelProvider;
import net.dravator.mainclient.di.module.search.NewKnowledgeSearchViewProvider;
import net.dravator.mainclient.mvp.model.data.search.NewKnowledgeSearchModelFactory;
import net.dravator.mainclient.mvp.contract.search.NewKnowledgeSearchContract;
import net.dravator.mainclient.mvp.model.data.search.NewKnowledgeSearchModel;
import net.dravator.mainclient.mvp.presenter.search.NewKnowledgeSearchPresenter;
import net.dravator.mainclient.mvp.presenter.search.NewKnowledgeSearchPresenterFactory;
import net.dravator.mainclient.mvp.ui.search.activity.NewKnowledgeSearchActivity;

public final class NewKnowledgeSearchComponentImpl implements NewKnowledgeSearchActivityComponent {
  /**
   * This field and the Gson, Application, error handler and app manager providers read from
   * AppComponent without caching, so every get() on them asks AppComponent again.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached provider of the concrete model; in this class it is consumed only by the contract Model
   * provider.
   */
  private Provider<NewKnowledgeSearchModel> newKnowledgeSearchModelProvider;

  private Provider<NewKnowledgeSearchContract.Model> modelProvider;

  private Provider<NewKnowledgeSearchContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached presenter: repeated inject() calls on one component hand out the same presenter, while
   * a component from a fresh build() makes a new one.
   */
  private Provider<NewKnowledgeSearchPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or AppComponent.
   */
  private NewKnowledgeSearchComponentImpl(NewKnowledgeSearchModule newKnowledgeSearchModuleParam, AppComponent appComponent) {

    initialize(newKnowledgeSearchModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory call receives the current field values, so a provider used as
   * an argument must be assigned above it, or the factory is handed null. DoubleCheck.provider
   * only wraps a provider, so no model, view or presenter is created in this method.
   */
  private void initialize(
      final NewKnowledgeSearchModule newKnowledgeSearchModuleParam,
      final AppComponent appComponent) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // On the first get() the model is built from the repository manager, Gson and Application;
    // DoubleCheck then returns that object, locking so that concurrent first calls still yield one
    // instance.
    this.newKnowledgeSearchModelProvider =
        DoubleCheck.provider(
            NewKnowledgeSearchModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(
            NewKnowledgeSearchModelProvider.create(
                newKnowledgeSearchModuleParam, newKnowledgeSearchModelProvider));
    // The view comes from the module alone, with no AppComponent input.
    this.viewProvider =
        DoubleCheck.provider(NewKnowledgeSearchViewProvider.create(newKnowledgeSearchModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            NewKnowledgeSearchPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Called by the activity; the first call creates the presenter, and later calls on this
   * component reuse it.
   */
  @Override
  public void inject(NewKnowledgeSearchActivity activity) {
    injectNewKnowledgeSearchActivity(activity);
  }

  private NewKnowledgeSearchActivity injectNewKnowledgeSearchActivity(
      NewKnowledgeSearchActivity instance) {
    // This is the first get() on the presenter provider, so the presenter is constructed here and
    // handed to the activity through the base activity injector.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both inputs are required; setters can be called in any order and repeatedly, and the last
   * value wins.
   */
  public static final class Builder {
    private NewKnowledgeSearchModule newKnowledgeSearchModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder newKnowledgeSearchModule(NewKnowledgeSearchModule newKnowledgeSearchModule) {
      // A null argument fails at once with a NullPointerException instead of surfacing later in
      // build().
      this.newKnowledgeSearchModule = Preconditions.checkNotNull(newKnowledgeSearchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NewKnowledgeSearchActivityComponent build() {
      // Throws IllegalStateException naming the missing class if a setter was never called; the
      // module is checked first, so when both are missing the module is reported.
      Preconditions.checkBuilderRequirement(newKnowledgeSearchModule, NewKnowledgeSearchModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewKnowledgeSearchComponentImpl(newKnowledgeSearchModule, appComponent);
    }
  }

  /**
   * Reads the repository manager from AppComponent on every get(); if AppComponent returns null,
   * checkNotNullFromComponent throws a NullPointerException instead of passing null to the model
   * factory.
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
   * Same uncached lookup for Gson, with the same null check.
   */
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

  /**
   * Uncached Application lookup; it is shared by the model and presenter factories.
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

  /**
   * Uncached error-handler lookup, used only by the presenter factory.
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
   * Uncached app-manager lookup, used only by the presenter factory.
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
}
