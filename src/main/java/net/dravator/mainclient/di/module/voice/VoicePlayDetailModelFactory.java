/*
 * Supplies the play-detail screen's Model contract. get() first resolves a VoicePlayDetailModel
 * from the provider, then passes it through VoicePlayDetailModule.provideModel, which returns it
 * unchanged.
 */
package net.dravator.mainclient.di.module.voice;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoicePlayDetailContract;
import net.dravator.mainclient.mvp.model.data.voice.VoicePlayDetailModel;

public final class VoicePlayDetailModelFactory implements Factory<VoicePlayDetailContract.Model> {
  private final VoicePlayDetailModule module;

  /**
   * The provider is asked again on every get() call, so each call yields whatever instance it
   * hands out.
   */
  private final Provider<VoicePlayDetailModel> modelProvider;

  public VoicePlayDetailModelFactory(VoicePlayDetailModule module, Provider<VoicePlayDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static VoicePlayDetailModelFactory create(
          VoicePlayDetailModule module, Provider<VoicePlayDetailModel> modelProvider) {
    return new VoicePlayDetailModelFactory(module, modelProvider);
  }

  public static VoicePlayDetailContract.Model provideModel(VoicePlayDetailModule instance, VoicePlayDetailModel model) {
    // Throws NullPointerException if the module method returns null, so a missing model fails here
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }

  @Override
  public VoicePlayDetailContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
