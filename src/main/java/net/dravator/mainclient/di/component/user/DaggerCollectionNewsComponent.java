/*
 * Connects the collection-news model, view and presenter, and injects that presenter into both a
 * CollectFragment and a CollectionNewsActivity. Builder supplies a CollectionNewsModule and an
 * AppComponent. The constructor wires all providers once in initialize, and the two inject methods
 * fetch the memoized presenter. One component instance therefore gives the fragment and the
 * activity the same presenter and the same view from the module. App-wide services are read from
 * the AppComponent on demand through nested adapter providers.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.user.CollectionNewsModelFactory;
import net.dravator.mainclient.di.module.user.CollectionNewsModule;
import net.dravator.mainclient.di.module.user.CollectionNewsViewFactory;
import net.dravator.mainclient.mvp.contract.user.CollectionNewsContract;
import net.dravator.mainclient.mvp.model.data.user.CollectionNewsModel;
import net.dravator.mainclient.mvp.presenter.user.CollectionNewsPresenter;
import net.dravator.mainclient.mvp.presenter.user.CollectionNewsPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.CollectionNewsActivity;
import net.dravator.mainclient.mvp.ui.user.adapter.CollectFragment;

/**
 * The class implements CollectComponent, so callers see only injectFragment and injectActivity,
 * and build() returns that interface type.
 */
public final class DaggerCollectionNewsComponent implements CollectComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<CollectionNewsModel> collectionNewsModelProvider;

  private Provider<CollectionNewsContract.Model> collectionNewsModelInterfaceProvider;

  private Provider<CollectionNewsContract.View> collectionNewsViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<CollectionNewsPresenter> collectionNewsPresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line depends only on providers assigned above it. Reordering so that a factory receives a
   * still-unassigned field would wire in null.
   */
  private void initialize(final CollectionNewsModule collectionNewsModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck makes the concrete model a lazy, thread-safe single instance per component.
    // Nothing is constructed until the presenter is first requested.
    this.collectionNewsModelProvider = DoubleCheck.provider(app.factory.CollectionNewsModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module turns the cached concrete model into the contract's Model type that the presenter
    // factory expects.
    this.collectionNewsModelInterfaceProvider = DoubleCheck.provider(CollectionNewsModelFactory.create(collectionNewsModuleParam, collectionNewsModelProvider));
    // The view is taken from the module, so a fragment and an activity injected through one
    // component both get whatever view that module holds.
    this.collectionNewsViewProvider = DoubleCheck.provider(CollectionNewsViewFactory.create(collectionNewsModuleParam));
    // RxErrorHandler and AppManager are not cached locally, and each get() delegates to the
    // AppComponent.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Memoized, so injecting both the fragment and the activity through one component yields one
    // presenter, not two.
    this.collectionNewsPresenterProvider = DoubleCheck.provider(CollectionNewsPresenterFactory.create(collectionNewsModelInterfaceProvider, collectionNewsViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  private CollectFragment injectCollectFragment(CollectFragment instance) {
    // Fragments go through BaseFragmentInjector while the activity below uses
    // BaseActivityInjector. Both receive the same cached presenter.
    BaseFragmentInjector.injectPresenter(instance, collectionNewsPresenterProvider.get());
    return instance;
  }

  private CollectionNewsActivity injectCollectionNewsActivity(CollectionNewsActivity instance) {
    BaseActivityInjector.injectPresenter(instance, collectionNewsPresenterProvider.get());
    return instance;
  }

  /**
   * This method is required by CollectComponent and forwards to the private injector, ignoring its
   * return value.
   */
  @Override
  public void injectFragment(CollectFragment fragment) {
    injectCollectFragment(fragment);
  }

  @Override
  public void injectActivity(CollectionNewsActivity activity) {
    injectCollectionNewsActivity(activity);
  }

  /**
   * Reachable only from Builder.build(), after both arguments have passed the null checks.
   */
  private DaggerCollectionNewsComponent(CollectionNewsModule collectionNewsModuleParam,
      AppComponent appComponentParam) {
    initialize(collectionNewsModuleParam, appComponentParam);
  }

  public static final class Builder {
    private CollectionNewsModule collectionNewsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * If the module or the AppComponent was never set, checkBuilderRequirement throws
     * IllegalStateException before any wiring happens.
     */
    public CollectComponent build() {
      Preconditions.checkBuilderRequirement(collectionNewsModule, CollectionNewsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCollectionNewsComponent(collectionNewsModule, appComponent);
    }

    public Builder collectionNewsModule(CollectionNewsModule collectionNewsModule) {
      // checkNotNull throws NullPointerException on a null module, and a second call overwrites
      // the first.
      this.collectionNewsModule = Preconditions.checkNotNull(collectionNewsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below stores the AppComponent and calls it on every get().
   * checkNotNullFromComponent turns a null result into a NullPointerException.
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

  /**
   * Application is passed to both the model factory and the presenter factory.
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
   * Used only when the concrete model is first created.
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
}
