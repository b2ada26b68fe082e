/*
 * Stateless factory: create always returns the one shared factory, while each get or newInstance
 * call builds a fresh AppManager with no dependencies.
 */
package com.dravator.xinhuasdk.integration;

import dagger.internal.Factory;

/**
 * Builds AppManager through its @Inject constructor.
 */
public final class AppManager_Factory implements Factory<AppManager> {
  private static final AppManager_Factory INSTANCE = new AppManager_Factory();

  @Override
  public AppManager get() {
    return newInstance();
  }

  public static AppManager_Factory create() {
    return INSTANCE;
  }

  public static AppManager newInstance() {
    return new AppManager();
  }
}
