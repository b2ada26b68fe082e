/*
 * Produces SplashContract.Model instances. Each get obtains a SplashModel from the injected
 * provider and routes it through SplashModule.provideModel, returning the result only after a
 * non-null check.
 */
package net.dravator.mainclient.di.module.sysconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.sysconfig.SplashContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.SplashModel;

public final class SplashModelFactory implements Factory<SplashContract.Model> {
  private final SplashModule module;

  private final Provider<SplashModel> modelProvider;

  public SplashModelFactory(SplashModule module, Provider<SplashModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static SplashModelFactory create(SplashModule module,
      Provider<SplashModel> modelProvider) {
    return new SplashModelFactory(module, modelProvider);
  }

    /**
     * 代理
     *
     * @param instance      module
     * @param modelInstance modelInstance
     * @return model
     */
  public static SplashContract.Model proxyProvideModel(SplashModule instance,
      SplashModel modelInstance) {
    // Throws NullPointerException when provideModel returns null; otherwise it returns exactly the
    // object the module gave back.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(modelInstance));
  }

  @Override
  public SplashContract.Model get() {
    // The provider is asked for a SplashModel on every get call; any reuse of one instance depends
    // on that provider.
    return proxyProvideModel(module, modelProvider.get());
  }
}
