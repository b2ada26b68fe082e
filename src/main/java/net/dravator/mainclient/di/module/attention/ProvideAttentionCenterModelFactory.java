/*
 * Supplies AttentionCenterContract.Model objects by taking an AttentionCenterModel from
 * modelProvider and passing it through AttentionCenterModule.provideModel. The factory keeps no
 * instance itself, so every get() repeats both steps; the static create and proxyProvideModel
 * helpers let callers build the factory or run the provision without a provider.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.attention.AttentionCenterContract;
import net.dravator.mainclient.mvp.model.data.attention.AttentionCenterModel;

public final class ProvideAttentionCenterModelFactory implements Factory<AttentionCenterContract.Model> {
  private final AttentionCenterModule module;

  private final Provider<AttentionCenterModel> modelProvider;

  public ProvideAttentionCenterModelFactory(
      AttentionCenterModule module, Provider<AttentionCenterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AttentionCenterContract.Model get() {
    // The model is fetched anew on each call; any reuse of one instance depends on modelProvider,
    // not on this class.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ProvideAttentionCenterModelFactory create(
      AttentionCenterModule module, Provider<AttentionCenterModel> modelProvider) {
    return new ProvideAttentionCenterModelFactory(module, modelProvider);
  }

  public static AttentionCenterContract.Model proxyProvideModel(
      AttentionCenterModule instance, AttentionCenterModel model) {
    // Throws NullPointerException when provideModel returns null, which happens only if the
    // supplied model was null.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }
}
