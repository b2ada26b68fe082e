/*
 * Supplies the news-list screen's Model contract. get() first resolves a VoiceNewsListModel from
 * the provider, then passes it through VoiceNewsListModule.provideModel, which returns it
 * unchanged.
 */
package net.dravator.mainclient.di.module.voice;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceNewsListModel;

public final class VoiceNewsListModelFactory implements Factory<VoiceNewsListContract.Model> {
  private final VoiceNewsListModule module;

  /**
   * The provider is asked again on every get() call, so each call yields whatever instance it
   * hands out.
   */
  private final Provider<VoiceNewsListModel> modelProvider;

  public VoiceNewsListModelFactory(VoiceNewsListModule module, Provider<VoiceNewsListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static VoiceNewsListModelFactory create(
          VoiceNewsListModule module, Provider<VoiceNewsListModel> modelProvider) {
    return new VoiceNewsListModelFactory(module, modelProvider);
  }

  public static VoiceNewsListContract.Model provideModel(VoiceNewsListModule instance, VoiceNewsListModel model) {
    // Throws NullPointerException if the module method returns null, so a missing model fails here
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }

  @Override
  public VoiceNewsListContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
