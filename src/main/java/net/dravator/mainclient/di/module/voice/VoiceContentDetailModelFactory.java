/*
 * Supplies the content-detail screen's Model contract. get() first resolves a
 * VoiceContentDetailModel from the provider, then passes it through
 * VoiceContentDetailModule.provideModel, which returns it unchanged.
 */
package net.dravator.mainclient.di.module.voice;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceContentDetailContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceContentDetailModel;

public final class VoiceContentDetailModelFactory implements Factory<VoiceContentDetailContract.Model> {
  private final VoiceContentDetailModule module;

  /**
   * The provider is asked again on every get() call, so each call yields whatever instance it
   * hands out.
   */
  private final Provider<VoiceContentDetailModel> modelProvider;

  public VoiceContentDetailModelFactory(VoiceContentDetailModule module, Provider<VoiceContentDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Static alternative to the constructor that does the same wiring and adds no state.
   */
  public static VoiceContentDetailModelFactory create(
          VoiceContentDetailModule module, Provider<VoiceContentDetailModel> modelProvider) {
    return new VoiceContentDetailModelFactory(module, modelProvider);
  }

  public static VoiceContentDetailContract.Model provideModel(VoiceContentDetailModule instance, VoiceContentDetailModel model) {
    // Throws NullPointerException if the module method returns null, so a missing model fails here
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }

  @Override
  public VoiceContentDetailContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
