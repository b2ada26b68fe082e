/*
 * Produces PoliticsCityContract.Model instances by taking a PoliticsCityModel from the injected
 * provider on each get and passing it through PoliticsCityModule.providePoliticsCityModel. The
 * static helper makes the same call plus a non-null check for callers that already hold both
 * objects.
 */
package net.dravator.mainclient.di.module.sysconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.sysconfig.PoliticsCityContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.PoliticsCityModel;

public final class PoliticsCityModelFactory implements Factory<PoliticsCityContract.Model> {
  private final PoliticsCityModule module;

  private final Provider<PoliticsCityModel> modelProvider;

  public PoliticsCityModelFactory(PoliticsCityModule module,
      Provider<PoliticsCityModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static PoliticsCityModelFactory create(PoliticsCityModule module,
      Provider<PoliticsCityModel> modelProvider) {
    return new PoliticsCityModelFactory(module, modelProvider);
  }

    /**
     * 代理
     *
     * @param instance      instance
     * @param modelInstance modelInstance
     * @return model
     */
  public static PoliticsCityContract.Model proxyProvidePoliticsCityModel(PoliticsCityModule instance,
      PoliticsCityModel modelInstance) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // whoever injects the model.
    return Preconditions.checkNotNullFromProvides(instance.providePoliticsCityModel(modelInstance));
  }

  @Override
  public PoliticsCityContract.Model get() {
    return proxyProvidePoliticsCityModel(module, modelProvider.get());
  }
}
