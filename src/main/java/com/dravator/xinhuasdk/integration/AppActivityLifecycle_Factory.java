/*
 * Supplies AppActivityLifecycle instances: get pulls an AppManager from the provider on each call
 * and passes it to newInstance, which other generated code can call directly.
 */
package com.dravator.xinhuasdk.integration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AppActivityLifecycle through its @Inject constructor.
 */
public final class AppActivityLifecycle_Factory implements Factory<AppActivityLifecycle> {
  private final Provider<AppManager> appManagerProvider;

  public AppActivityLifecycle_Factory(Provider<AppManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AppActivityLifecycle get() {
    // Each call constructs a new object; this factory caches nothing.
    return newInstance(appManagerProvider.get());
  }

  public static AppActivityLifecycle_Factory create(Provider<AppManager> appManagerProvider) {
    return new AppActivityLifecycle_Factory(appManagerProvider);
  }

  public static AppActivityLifecycle newInstance(AppManager appManager) {
    return new AppActivityLifecycle(appManager);
  }
}
