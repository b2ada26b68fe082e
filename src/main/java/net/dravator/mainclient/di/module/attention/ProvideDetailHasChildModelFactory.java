/*
 * Supplies DetailHasChildContract.Model objects: get() takes a DetailHasChildModel from
 * modelProvider and routes it through DetailHasChildModule.provideModel. The factory stores no
 * result, so each call repeats the lookup, and proxyProvideModel lets a caller that already holds
 * a model skip the provider.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.attention.DetailHasChildContract;
import net.dravator.mainclient.mvp.model.data.attention.DetailHasChildModel;

public final class ProvideDetailHasChildModelFactory
    implements Factory<DetailHasChildContract.Model> {
  private final DetailHasChildModule module;

  private final Provider<DetailHasChildModel> modelProvider;

  public ProvideDetailHasChildModelFactory(
      DetailHasChildModule module, Provider<DetailHasChildModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DetailHasChildContract.Model get() {
    // Whether repeated calls share one model is decided by modelProvider, not by this factory.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ProvideDetailHasChildModelFactory create(
      DetailHasChildModule module, Provider<DetailHasChildModel> modelProvider) {
    return new ProvideDetailHasChildModelFactory(module, modelProvider);
  }

  public static DetailHasChildContract.Model proxyProvideModel(
      DetailHasChildModule instance, DetailHasChildModel model) {
    // A null model leads to a NullPointerException here, because provideModel returns its argument
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }
}
