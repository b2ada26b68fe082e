/*
 * Produces the app's RxErrorHandler: get asks the application provider for the application on each
 * call and passes it to the static provideRxErrorHandler, which delegates to AppModule and rejects
 * a null result.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Calls AppModule.provideRxErrorHandler with the application from the given provider.
 */
public final class AppModule_ProvideRxErrorHandlerFactory implements Factory<RxErrorHandler> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideRxErrorHandlerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RxErrorHandler get() {
    // Each call builds a new handler; this factory caches nothing.
    return provideRxErrorHandler(applicationProvider.get());
  }

  public static AppModule_ProvideRxErrorHandlerFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideRxErrorHandlerFactory(applicationProvider);
  }

  public static RxErrorHandler provideRxErrorHandler(Application application) {
    // checkNotNullFromProvides throws if AppModule returns null, since the binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(AppModule.provideRxErrorHandler(application));
  }
}
