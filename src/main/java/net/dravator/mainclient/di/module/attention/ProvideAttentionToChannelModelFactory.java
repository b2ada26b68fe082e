/*
 * Supplies AttentionToChannelContract.Model objects: get() takes an AttentionToChannelModel from
 * modelProvider and routes it through AttentionToChannelModule.provideModel. No result is cached
 * here, so each call pulls from the provider again; proxyProvideModel performs the same step for a
 * caller that already holds a model.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.attention.AttentionToChannelContract;
import net.dravator.mainclient.mvp.model.data.attention.AttentionToChannelModel;

public final class ProvideAttentionToChannelModelFactory
    implements Factory<AttentionToChannelContract.Model> {
  private final AttentionToChannelModule module;

  private final Provider<AttentionToChannelModel> modelProvider;

  public ProvideAttentionToChannelModelFactory(
      AttentionToChannelModule module, Provider<AttentionToChannelModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AttentionToChannelContract.Model get() {
    // Reuse of one model across calls depends on modelProvider, since this factory stores nothing
    // between calls.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ProvideAttentionToChannelModelFactory create(
      AttentionToChannelModule module, Provider<AttentionToChannelModel> modelProvider) {
    // Equivalent to the constructor; it only wraps the two arguments unchanged.
    return new ProvideAttentionToChannelModelFactory(module, modelProvider);
  }

  public static AttentionToChannelContract.Model proxyProvideModel(
      AttentionToChannelModule instance, AttentionToChannelModel model) {
    // Fails with NullPointerException if the model passed in is null, because provideModel returns
    // its argument untouched.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }
}
