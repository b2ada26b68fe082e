/*
 * Supplies RepositoryManager instances: get reads the application and Gson from their providers on
 * every call and hands both to newInstance, which runs the @Inject constructor.
 */
package com.dravator.xinhuasdk.integration;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RepositoryManager through its @Inject constructor.
 */
public final class RepositoryManager_Factory implements Factory<RepositoryManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public RepositoryManager_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RepositoryManager get() {
    // Providers are read on each call, not at construction, so a binding not yet available when
    // the factory is created is only needed at the first get.
    return newInstance(applicationProvider.get(), gsonProvider.get());
  }

  public static RepositoryManager_Factory create(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    return new RepositoryManager_Factory(applicationProvider, gsonProvider);
  }

  public static RepositoryManager newInstance(Application application, Gson gson) {
    return new RepositoryManager(application, gson);
  }
}
