/*
 * Supplies the AI audio screen's Model contract. get() pulls a concrete AiAudioModel from the
 * provider and passes it through AiAudioModule.provideModel, which returns it unchanged.
 */
package net.dravator.mainclient.di.module.voice;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.AiAudioContract;
import net.dravator.mainclient.mvp.model.data.voice.AiAudioModel;

public final class AiAudioModelFactory implements Factory<AiAudioContract.Model> {
  private final AiAudioModule module;

  /**
   * The provider is asked again on every get() call, so each call yields whatever instance it
   * hands out.
   */
  private final Provider<AiAudioModel> modelProvider;

  public AiAudioModelFactory(AiAudioModule module, Provider<AiAudioModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static AiAudioModelFactory create(
      AiAudioModule module, Provider<AiAudioModel> modelProvider) {
    return new AiAudioModelFactory(module, modelProvider);
  }

  public static AiAudioContract.Model provideModel(AiAudioModule instance, AiAudioModel model) {
    // Throws NullPointerException if the module method returns null, so a missing model fails here
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }

  @Override
  public AiAudioContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
