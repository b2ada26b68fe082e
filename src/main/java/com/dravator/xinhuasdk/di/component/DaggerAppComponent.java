/*
 * Builds the app-wide object graph from one Application. Builder.application must receive a
 * non-null Application before build, which creates the component and wires every provider in
 * initialize. Each accessor just calls get on a stored provider, so the first call creates the
 * object and later calls reuse it. inject fills an AppDelegate's activity lifecycle with the
 * shared AppActivityLifecycle, which is built on the shared AppManager.
 */
package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.delegate.AppDelegate;
import com.dravator.xinhuasdk.base.delegate.AppDelegateMembersInjector;
import com.dravator.xinhuasdk.di.module.AppModule_ProvideExtrasFactory;
import com.dravator.xinhuasdk.di.module.AppModule_ProvideGsonFactory;
import com.dravator.xinhuasdk.di.module.AppModule_ProvideRxErrorHandlerFactory;
import com.dravator.xinhuasdk.integration.AppActivityLifecycle;
import com.dravator.xinhuasdk.integration.AppActivityLifecycle_Factory;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.AppManager_Factory;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.integration.RepositoryManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implementation of AppComponent. Every binding is @Singleton, so each provider is wrapped in
 * DoubleCheck and the component hands out one instance of each service for the life of the app.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to the builder; InstanceFactory returns that same object, so it
   * needs no DoubleCheck.
   */
  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Built on first get from the Application and the shared Gson.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Map<String, Object>> extrasProvider;

  /**
   * Read only by inject; AppComponent has no accessor for it.
   */
  private Provider<AppActivityLifecycle> appActivityLifecycleProvider;

  /**
   * Private, so instances come only from Builder.build.
   */
  private DaggerAppComponent(Application applicationParam) {

    initialize(applicationParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider must be assigned before any factory that takes it.
   */
  private void initialize(final Application applicationParam) {
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.appManagerProvider = DoubleCheck.provider(AppManager_Factory.create());
    this.gsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create());
    // Takes applicationProvider and gsonProvider, which is why both are assigned on the lines
    // above.
    this.repositoryManagerProvider =
        DoubleCheck.provider(RepositoryManager_Factory.create(applicationProvider, gsonProvider));
    // The error handler is built from the same Application provider as the repository manager.
    this.rxErrorHandlerProvider =
        DoubleCheck.provider(AppModule_ProvideRxErrorHandlerFactory.create(applicationProvider));
    this.extrasProvider = DoubleCheck.provider(AppModule_ProvideExtrasFactory.create());
    // Takes appManagerProvider, so the lifecycle and appManager() share a single AppManager.
    this.appActivityLifecycleProvider =
        DoubleCheck.provider(AppActivityLifecycle_Factory.create(appManagerProvider));
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public AppManager appManager() {
    return appManagerProvider.get();
  }

  @Override
  public RepositoryManager repositoryManager() {
    return repositoryManagerProvider.get();
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return rxErrorHandlerProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public Map<String, Object> extras() {
    return extrasProvider.get();
  }

  @Override
  public void inject(AppDelegate delegate) {
    // The returned delegate is ignored; the injection changes the passed object in place.
    injectAppDelegate(delegate);
  }

  private AppDelegate injectAppDelegate(AppDelegate instance) {
    // The first call here creates the AppActivityLifecycle, and the AppManager too if nothing has
    // asked for it yet.
    AppDelegateMembersInjector.injectActivityLifecycle(instance, appActivityLifecycleProvider.get());
    return instance;
  }

  public static final class Builder {
    private Application application;

    private Builder() {
    }

    public Builder application(Application application) {
      // A null Application is rejected here with a NullPointerException.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when application was never called, so no component exists
      // without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
