/*
 * Produces the FirstEntryContract.Model binding by pulling a FirstEntryModel from the injected
 * provider on each get and passing it through FirstEntryModule.provideModel. The static
 * proxyProvideModel makes the same call for callers that already hold both instances, and wraps it
 * in a non-null check.
 */
package net.dravator.mainclient.di.module.sysconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.sysconfig.FirstEntryContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.FirstEntryModel;

public final class FirstEntryModelFactory implements Factory<FirstEntryContract.Model> {
  private final FirstEntryModule module;

  private final Provider<FirstEntryModel> modelProvider;

  public FirstEntryModelFactory(FirstEntryModule module, Provider<FirstEntryModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static FirstEntryModelFactory create(FirstEntryModule module,
      Provider<FirstEntryModel> modelProvider) {
    return new FirstEntryModelFactory(module, modelProvider);
  }

    /**
     * 代理
     *
     * @param instance      instance
     * @param modelInstance FirstEntryModel
     * @return model
     */
  public static FirstEntryContract.Model proxyProvideModel(FirstEntryModule instance,
      FirstEntryModel modelInstance) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel(modelInstance));
  }

  @Override
  public FirstEntryContract.Model get() {
    // The provider is queried before the module call, so any failure in creating a FirstEntryModel
    // surfaces here.
    return proxyProvideModel(module, modelProvider.get());
  }
}
