/*
 * Implements FeaturedVideoNewsListComponent, which supplies the featured video list activity with
 * its presenter. builder() returns a FeaturedVideoComponentBuilder that requires a
 * FeaturedVideoModule and an AppComponent and then calls the private constructor. That constructor
 * runs initialize() to link the providers: five AppComponent-backed ones that re-query on each
 * call, and four DoubleCheck-cached ones for the model, contract model, view and presenter.
 * inject() pulls the cached presenter and passes it to BaseActivityInjector.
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

import app.factory.model.FeaturedVideoModelFactory;
import net.dravator.mainclient.di.module.news.FeaturedVideoModule;
import net.dravator.mainclient.di.module.news.FeaturedVideoViewFactory;
import net.dravator.mainclient.mvp.contract.news.FeaturedVideoContract;
import net.dravator.mainclient.mvp.model.data.news.FeaturedVideoModel;
import net.dravator.mainclient.mvp.presenter.news.FeaturedVideoPresenter;
import net.dravator.mainclient.mvp.presenter.news.FeaturedVideoPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.FeaturedVideoNewsListActivity;

public final class FeaturedVideoNewsListComponentImpl implements FeaturedVideoNewsListComponent {
  private Provider<Application> applicationProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<FeaturedVideoModel> modelProvider;

  private Provider<FeaturedVideoContract.Model> modelContractProvider;

  private Provider<FeaturedVideoContract.View> viewContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<FeaturedVideoPresenter> presenterProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Private, so instances can only be created by the builder after it has confirmed both inputs
   * are non-null.
   */
  private FeaturedVideoNewsListComponentImpl(FeaturedVideoModule featuredVideoModuleParam, AppComponent appComponentParam) {

    initialize(featuredVideoModuleParam, appComponentParam);
  }

  public static FeaturedVideoComponentBuilder builder() {
    return new FeaturedVideoComponentBuilder();
  }

  /**
   * The lines must stay in dependency order, since every factory receives provider fields that are
   * read right then. If the presenter line ran before modelContractProvider was assigned, the
   * presenter factory would keep null and fail on first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FeaturedVideoModule featuredVideoModuleParam, final AppComponent appComponentParam) {

    this.repositoryManagerProvider = new FeaturedVideoRepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new FeaturedVideoGsonProvider(appComponentParam);
    this.applicationProvider = new FeaturedVideoApplicationProvider(appComponentParam);
    // DoubleCheck makes the FeaturedVideoModel a per-component single instance, built from the
    // repository manager, Gson and application on the first request.
    this.modelProvider = DoubleCheck.provider(FeaturedVideoModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The package is written out because the simple name FeaturedVideoModelFactory already refers
    // to the imported app.factory.model class; this one lets the module adapt the model into the
    // contract Model.
    this.modelContractProvider = DoubleCheck.provider(net.dravator.mainclient.di.module.news.FeaturedVideoModelFactory.create(featuredVideoModuleParam, modelProvider));
    // The view comes from the module alone and is cached, so every presenter from this component
    // is bound to that one view.
    this.viewContractProvider = DoubleCheck.provider(FeaturedVideoViewFactory.create(featuredVideoModuleParam));
    // These two providers do not cache; each get() calls AppComponent again.
    this.rxErrorHandlerProvider = new FeaturedVideoRxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new FeaturedVideoAppManagerProvider(appComponentParam);
    // Cached, so repeated injections through one component return one presenter instance, while a
    // new component creates a new presenter with a new model and view.
    this.presenterProvider =
    DoubleCheck.provider(FeaturedVideoPresenterFactory.create(
        modelContractProvider,
        viewContractProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider));
  }

  @Override
  public void inject(FeaturedVideoNewsListActivity activity) {
     injectFeaturedVideoNewsListActivity(activity);
   }

  private FeaturedVideoNewsListActivity injectFeaturedVideoNewsListActivity(FeaturedVideoNewsListActivity instance) {

    // The first call builds the model, contract model, view and presenter on demand; later calls
    // only return the stored presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());

    return instance;
  }

  /**
   * Holds the two required inputs; each setter rejects null with a NullPointerException at the
   * call, before build() is reached.
   */
  public static final class FeaturedVideoComponentBuilder {
    private FeaturedVideoModule featuredVideoModule;

    private AppComponent appComponent;

    private FeaturedVideoComponentBuilder() {
    }

    public FeaturedVideoNewsListComponent build() {
      // If a requirement was never set, build() fails with IllegalStateException naming it, and
      // the module is checked first.
      Preconditions.checkBuilderRequirement(featuredVideoModule, FeaturedVideoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeaturedVideoNewsListComponentImpl(featuredVideoModule, appComponent);
    }

    public FeaturedVideoComponentBuilder featuredVideoModule(FeaturedVideoModule featuredVideoModule) {
      this.featuredVideoModule = Preconditions.checkNotNull(featuredVideoModule);
      return this;
    }

    public FeaturedVideoComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads from AppComponent on each get() without caching; checkNotNullFromComponent fails fast
   * with a NullPointerException if AppComponent returns null.
   */
  private static class FeaturedVideoApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    FeaturedVideoApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application provided = appComponent.application();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class FeaturedVideoGsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    FeaturedVideoGsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson provided = appComponent.gson();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class FeaturedVideoRepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    FeaturedVideoRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      RepositoryManager provided = appComponent.repositoryManager();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class FeaturedVideoAppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    FeaturedVideoAppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager provided = appComponent.appManager();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  private static class FeaturedVideoRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    FeaturedVideoRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler provided = appComponent.rxErrorHandler();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }
}
