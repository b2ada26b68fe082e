/*
 * Supplies DetailNoChildContract.Model objects: get() takes a DetailNoChildModel from
 * modelProvider and routes it through DetailNoChildModule.provideModel. Nothing is cached between
 * calls, and the static helpers either build the factory or run the provision for a model the
 * caller already has.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.attention.DetailNoChildContract;
import net.dravator.mainclient.mvp.model.data.attention.DetailNoChildModel;

public final class ProvideDetailNoChildModelFactory implements Factory<DetailNoChildContract.Model> {
  private final DetailNoChildModule module;

  private final Provider<DetailNoChildModel> modelProvider;

  public ProvideDetailNoChildModelFactory(
      DetailNoChildModule module, Provider<DetailNoChildModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DetailNoChildContract.Model get() {
    // Each call pulls a fresh value from modelProvider; sharing one model depends on that
    // provider.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ProvideDetailNoChildModelFactory create(
      DetailNoChildModule module, Provider<DetailNoChildModel> modelProvider) {
    return new ProvideDetailNoChildModelFactory(module, modelProvider);
  }

  public static DetailNoChildContract.Model proxyProvideModel(
      DetailNoChildModule instance, DetailNoChildModel model) {
    // Throws NullPointerException only when the given model is null, since provideModel passes it
    // straight through.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }
}
