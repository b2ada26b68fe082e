/*
 * Supplies AudioSpecialAttentionContract.Model objects: get() takes an AudioSpecialAttentionModel
 * from modelProvider and passes it through AudioSpecialAttentionModule.provideModel, which returns
 * it as the Model interface. Nothing is cached here, so each call repeats the lookup; the static
 * helpers create the factory or run the provision directly.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.attention.AudioSpecialAttentionContract;
import net.dravator.mainclient.mvp.model.data.attention.AudioSpecialAttentionModel;

public final class ProvideAudioSpecialAttentionModelFactory
    implements Factory<AudioSpecialAttentionContract.Model> {
  private final AudioSpecialAttentionModule module;

  private final Provider<AudioSpecialAttentionModel> modelProvider;

  public ProvideAudioSpecialAttentionModelFactory(
      AudioSpecialAttentionModule module, Provider<AudioSpecialAttentionModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AudioSpecialAttentionContract.Model get() {
    // Every call asks modelProvider again; whether the same model comes back depends on that
    // provider.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ProvideAudioSpecialAttentionModelFactory create(
      AudioSpecialAttentionModule module, Provider<AudioSpecialAttentionModel> modelProvider) {
    // Same as calling the constructor; both arguments are stored unchanged.
    return new ProvideAudioSpecialAttentionModelFactory(module, modelProvider);
  }

  public static AudioSpecialAttentionContract.Model proxyProvideModel(
      AudioSpecialAttentionModule instance, AudioSpecialAttentionModel model) {
    // Throws NullPointerException when the supplied model is null, since provideModel passes it
    // through without change.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }
}
