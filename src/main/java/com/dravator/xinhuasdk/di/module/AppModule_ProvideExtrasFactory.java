package com.dravator.xinhuasdk.di.module;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideExtras; the component wraps it in DoubleCheck, so the app holds one instance.
 */
public final class AppModule_ProvideExtrasFactory implements Factory<Map<String, Object>> {
  private static final AppModule_ProvideExtrasFactory INSTANCE = new AppModule_ProvideExtrasFactory();

  @Override
  public Map<String, Object> get() {
    return provideExtras();
  }

  public static AppModule_ProvideExtrasFactory create() {
    return INSTANCE;
  }

  public static Map<String, Object> provideExtras() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideExtras());
  }
}
