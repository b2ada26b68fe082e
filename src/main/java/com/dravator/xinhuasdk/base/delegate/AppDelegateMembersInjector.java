/*
 * Dagger members injector that fills the mActivityLifecycle field of AppDelegate. The constructor,
 * or create, stores a Provider. injectMembers takes one instance from that Provider and passes it
 * to the static injectActivityLifecycle, which writes the field directly. The static method can
 * also be called alone with an instance obtained elsewhere.
 */
package com.dravator.xinhuasdk.base.delegate;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppActivityLifecycle;

import dagger.MembersInjector;

public final class AppDelegateMembersInjector implements MembersInjector<AppDelegate> {
  private final Provider<AppActivityLifecycle> activityLifecycleProvider;

  public AppDelegateMembersInjector(Provider<AppActivityLifecycle> activityLifecycleProvider) {
    this.activityLifecycleProvider = activityLifecycleProvider;
  }

  public static MembersInjector<AppDelegate> create(
      Provider<AppActivityLifecycle> activityLifecycleProvider) {
    return new AppDelegateMembersInjector(activityLifecycleProvider);
  }

  @Override
  public void injectMembers(AppDelegate instance) {
    // The Provider is asked on each call, so whether instances are shared depends on how it is
    // bound.
    injectActivityLifecycle(instance, activityLifecycleProvider.get());
  }

  @InjectedFieldSignature("com.dravator.xinhuasdk.base.delegate.AppDelegate.mActivityLifecycle")
  public static void injectActivityLifecycle(AppDelegate instance,
      AppActivityLifecycle activityLifecycle) {
    instance.mActivityLifecycle = activityLifecycle;
  }
}
