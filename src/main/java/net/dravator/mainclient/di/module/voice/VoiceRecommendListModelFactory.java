/*
 * Supplies the recommend-list screen's Model contract. get() first resolves a
 * VoiceRecommendListModel from the provider, then passes it through
 * VoiceRecommendListModule.provideModel, which returns it unchanged.
 */
package net.dravator.mainclient.di.module.voice;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceRecommendListContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceRecommendListModel;

public final class VoiceRecommendListModelFactory implements Factory<VoiceRecommendListContract.Model> {
  private final VoiceRecommendListModule module;

  /**
   * The provider is asked again on every get() call, so each call yields whatever instance it
   * hands out.
   */
  private final Provider<VoiceRecommendListModel> modelProvider;

  public VoiceRecommendListModelFactory(VoiceRecommendListModule module, Provider<VoiceRecommendListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Static alternative to the constructor that does the same wiring and adds no state.
   */
  public static VoiceRecommendListModelFactory create(
          VoiceRecommendListModule module, Provider<VoiceRecommendListModel> modelProvider) {
    return new VoiceRecommendListModelFactory(module, modelProvider);
  }

  public static VoiceRecommendListContract.Model provideModel(VoiceRecommendListModule instance, VoiceRecommendListModel model) {
    // Throws NullPointerException if the module method returns null, so a missing model fails here
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }

  @Override
  public VoiceRecommendListContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
