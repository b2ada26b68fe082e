/*
 * Provides the presenter for SpecialAreaTimelineActivity. A SpecialAreaTimelineModule and an
 * AppComponent must both be handed to Builder before build() creates the component. At
 * construction, initialize links AppComponent-backed providers through factories into cached
 * providers for the timeline model, the model and view contracts and the presenter. Calling inject
 * pulls the presenter, building the chain on first use, and gives it to BaseActivityInjector;
 * later injections on the same component reuse the cached presenter.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.factory.model.SpecialAreaTimelineModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.news.SpecialAreaTimelineModule;
import net.dravator.mainclient.di.module.news.SpecialAreaTimelineViewFactory;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaTimelineContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaTimelineModel;
import net.dravator.mainclient.mvp.presenter.news.SpecialAreaTimelinePresenter;
import net.dravator.mainclient.mvp.presenter.news.SpecialAreaTimelinePresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaTimelineActivity;

public final class SpecialAreaTimelineComponent2 implements SpecialAreaTimelineComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() constructs the presenter, and each later get()
   * returns the stored one.
   */
  private Provider<SpecialAreaTimelinePresenter> presenter;

  private Provider<SpecialAreaTimelineModel> model;

  /**
   * Each get() fetches the Application from AppComponent anew. The same provider object feeds both
   * the model and the presenter factories.
   */
  private Provider<Application> application;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<SpecialAreaTimelineContract.View> viewContract;

  private Provider<SpecialAreaTimelineContract.Model> modelContract;

  private Provider<RepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  private Provider<AppManager> appManager;

  /**
   * Construction does the wiring eagerly, but only Builder.build() reaches it, after both inputs
   * have been checked.
   */
  private SpecialAreaTimelineComponent2(SpecialAreaTimelineModule specialAreaTimelineModuleParam, AppComponent appComponentParam) {
    this.initialize(specialAreaTimelineModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A factory copies the provider references it is given at creation, so these fields must be
   * filled before any factory reads them. The AppComponent wrappers are set first and the
   * presenter last, and a reordered field would reach its factory as null.
   */
  private void initialize(final SpecialAreaTimelineModule specialAreaTimelineModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // The model provider is stored in its field and passed on in the same expression, so the model
    // contract wraps the exact cached provider the field holds. The fully qualified factory is the
    // module's, which is distinct from the imported factory of the same name.
    this.modelContract = DoubleCheck.provider(net.dravator.mainclient.di.module.news.SpecialAreaTimelineModelFactory.create(specialAreaTimelineModuleParam, this.model = DoubleCheck.provider(SpecialAreaTimelineModelFactory.create(repositoryManager, gson, application))));
    this.viewContract = DoubleCheck.provider(SpecialAreaTimelineViewFactory.create(specialAreaTimelineModuleParam));
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.presenter = DoubleCheck.provider(SpecialAreaTimelinePresenterFactory.create(modelContract, viewContract, rxErrorHandler, application, appManager));
  }

  /**
   * This component's interface names its single entry point simply inject. It delegates to the
   * private helper below.
   */
  @Override
  public void inject(SpecialAreaTimelineActivity specialAreaTimelineActivity) {
    injectSpecialAreaTimelineActivity(specialAreaTimelineActivity);
  }

  /**
   * presenter.get() here may be the first call, in which case it builds the model, the contracts
   * and the presenter.
   */
  private SpecialAreaTimelineActivity injectSpecialAreaTimelineActivity(
      SpecialAreaTimelineActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Both parts are mandatory. The setters throw NullPointerException on null, and build() throws
   * IllegalStateException naming any type left unset.
   */
  public static final class Builder {
    private SpecialAreaTimelineModule specialAreaTimelineModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder specialAreaTimelineModule(
        SpecialAreaTimelineModule specialAreaTimelineModuleParam) {
      this.specialAreaTimelineModule = Preconditions.checkNotNull(specialAreaTimelineModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public SpecialAreaTimelineComponent build() {
      Preconditions.checkBuilderRequirement(specialAreaTimelineModule, SpecialAreaTimelineModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SpecialAreaTimelineComponent2(specialAreaTimelineModule, appComponent);
    }
  }

  /**
   * Thin adapter that calls the AppComponent getter on every get() and rejects a null result with
   * NullPointerException.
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
}
