/*
 * Builds the object graph behind the SubjectSubNewsActivity presenter and places that presenter
 * into the activity. Application-wide services (AppManager, Application, RxErrorHandler,
 * RepositoryManager, Gson) are read on demand from the AppComponent through small adapter
 * providers. The concrete model, the contract Model, the View and the presenter are each wrapped
 * in DoubleCheck, so each is built on first request and then reused for the life of this
 * component. The call order is Builder, then initialize wiring the providers, then inject. Objects
 * are only created at inject: the presenter pulls the model and view, and the model pulls the
 * repository manager, Gson and application.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Preconditions;
import app.factory.model.SubjectSubNewsModelFactory;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import net.dravator.mainclient.di.module.news.SubjectSubNewsModule;
import net.dravator.mainclient.di.module.news.SubjectSubNewsViewFactory;
import net.dravator.mainclient.mvp.contract.news.SubjectSubNewsContract;
import net.dravator.mainclient.mvp.model.data.news.SubjectSubNewsModel;
import net.dravator.mainclient.mvp.presenter.news.SubjectSubNewsPresenter;
import net.dravator.mainclient.mvp.presenter.news.SubjectSubNewsPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectSubNewsActivity;

public final class DaggerSubjectSubNewsComponent implements SubjectSubNewsComponent {
  /**
   * These AppComponent adapters cache nothing, so every get() asks the AppComponent again.
   */
  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Cached by DoubleCheck once initialize has run, so every consumer within this component sees a
   * single concrete model.
   */
  private Provider<SubjectSubNewsModel> subjectSubNewsModelProvider;

  private Provider<SubjectSubNewsContract.Model> modelProvider;

  private Provider<SubjectSubNewsContract.View> viewProvider;

  private Provider<SubjectSubNewsPresenter> presenterProvider;

  private DaggerSubjectSubNewsComponent(
      SubjectSubNewsModule subjectSubNewsModuleParam, AppComponent appComponentParam) {

    // Only Builder.build reaches this constructor, and only after both arguments passed its null
    // checks.
    initialize(subjectSubNewsModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SubjectSubNewsModule subjectSubNewsModuleParam, final AppComponent appComponentParam) {
    // Order matters here: each factory call below captures the provider fields as they are at that
    // moment. A provider must be assigned before it is passed on, or the factory would keep a
    // null.
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    // Nothing is built yet. DoubleCheck defers the factory until the first get() and keeps the
    // result, so the model is made once per component, at the first injection.
    this.subjectSubNewsModelProvider =
        dagger.internal.DoubleCheck.provider(
            SubjectSubNewsModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Two classes are named SubjectSubNewsModelFactory, hence the full package name. This one
    // takes the module and the concrete-model provider and yields the contract-typed Model that
    // the presenter depends on.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            net.dravator.mainclient.di.module.news.SubjectSubNewsModelFactory.create(
                subjectSubNewsModuleParam, subjectSubNewsModelProvider));
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(
            SubjectSubNewsViewFactory.create(subjectSubNewsModuleParam));
    // The presenter is the root of the graph: its first get() in turn triggers the model and view
    // providers and the AppComponent lookups.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            SubjectSubNewsPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @SuppressWarnings("unchecked")
  private SubjectSubNewsActivity injectSubjectSubNewsActivity(
      SubjectSubNewsActivity subjectSubNewsActivity) {
    // presenterProvider is cached, so a second activity injected through the same component
    // receives the same presenter. A fresh presenter needs a newly built component.
    BaseActivityInjector.injectPresenter(
        subjectSubNewsActivity, presenterProvider.get());
    return subjectSubNewsActivity;
  }

  @Override
  public void inject(SubjectSubNewsActivity subjectSubNewsActivity) {
    injectSubjectSubNewsActivity(subjectSubNewsActivity);
  }

  public static final class Builder {
    private SubjectSubNewsModule subjectSubNewsModule;

    private AppComponent appComponent;

    private Builder() {}

    public SubjectSubNewsComponent build() {
      // Throws IllegalStateException if either setter was never called. A Builder may build more
      // than once; each component gets its own cached objects but shares the same module instance.
      Preconditions.checkBuilderRequirement(subjectSubNewsModule, SubjectSubNewsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSubjectSubNewsComponent(subjectSubNewsModule, appComponent);
    }

    public Builder subjectSubNewsModule(SubjectSubNewsModule subjectSubNewsModule) {
      // A null argument fails here with NullPointerException rather than at build(). Calling the
      // setter again replaces the earlier value.
      this.subjectSubNewsModule = Preconditions.checkNotNull(subjectSubNewsModule);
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
      // A null returned by the AppComponent becomes a NullPointerException here instead of flowing
      // into a factory.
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
