/*
 * Supplies the news-list sub-screen's Model contract. get() first resolves a VoiceNewsListSubModel
 * from the provider, then passes it through VoiceNewsListSubModule.provideModel, which returns it
 * unchanged.
 */
package net.dravator.mainclient.di.module.voice;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListSubContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceNewsListSubModel;

public final class VoiceNewsListSubModelFactory implements Factory<VoiceNewsListSubContract.Model> {
  private final VoiceNewsListSubModule module;

  /**
   * The provider is asked again on every get() call, so each call yields whatever instance it
   * hands out.
   */
  private final Provider<VoiceNewsListSubModel> modelProvider;

  public VoiceNewsListSubModelFactory(VoiceNewsListSubModule module, Provider<VoiceNewsListSubModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static VoiceNewsListSubModelFactory create(
          VoiceNewsListSubModule module, Provider<VoiceNewsListSubModel> modelProvider) {
    return new VoiceNewsListSubModelFactory(module, modelProvider);
  }

  public static VoiceNewsListSubContract.Model provideModel(VoiceNewsListSubModule instance, VoiceNewsListSubModel model) {
    // Throws NullPointerException if the module method returns null, so a missing model fails here
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }

  @Override
  public VoiceNewsListSubContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
