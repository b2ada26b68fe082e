/*
 * Supplies the download screen's Model contract. get() first resolves a VoiceDownloadModel from
 * the provider, then passes it through VoiceDownloadModule.provideModel, which returns it
 * unchanged.
 */
package net.dravator.mainclient.di.module.voice;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceDownloadContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceDownloadModel;

public final class VoiceDownloadModelFactory implements Factory<VoiceDownloadContract.Model> {
  private final VoiceDownloadModule module;

  /**
   * The provider is asked again on every get() call, so each call yields whatever instance it
   * hands out.
   */
  private final Provider<VoiceDownloadModel> modelProvider;

  public VoiceDownloadModelFactory(VoiceDownloadModule module, Provider<VoiceDownloadModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static VoiceDownloadModelFactory create(
          VoiceDownloadModule module, Provider<VoiceDownloadModel> modelProvider) {
    return new VoiceDownloadModelFactory(module, modelProvider);
  }

  public static VoiceDownloadContract.Model provideModel(VoiceDownloadModule instance, VoiceDownloadModel model) {
    // Throws NullPointerException if the module method returns null, so a missing model fails here
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }

  @Override
  public VoiceDownloadContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
