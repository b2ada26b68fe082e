/*
 * Supplies the AudioFM screen's Model contract. get() pulls a concrete AudioFMModel from the
 * provider and passes it through AudioFMModule.provideModel, which returns it unchanged.
 */
package net.dravator.mainclient.di.module.voice;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.video.AudioFMContract;
import net.dravator.mainclient.mvp.model.data.voice.AudioFMModel;

public final class AudioFMModelFactory implements Factory<AudioFMContract.Model> {
  private final AudioFMModule module;

  /**
   * The provider is asked again on every get() call, so each call yields whatever instance it
   * hands out.
   */
  private final Provider<AudioFMModel> modelProvider;

  public AudioFMModelFactory(AudioFMModule module, Provider<AudioFMModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static AudioFMModelFactory create(
      AudioFMModule module, Provider<AudioFMModel> modelProvider) {
    return new AudioFMModelFactory(module, modelProvider);
  }

  public static AudioFMContract.Model provideModel(AudioFMModule instance, AudioFMModel model) {
    // Throws NullPointerException if the module method returns null, so a missing model fails here
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }

  @Override
  public AudioFMContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
