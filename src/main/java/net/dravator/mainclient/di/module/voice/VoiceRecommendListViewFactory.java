/*
 * Hands out the View held by a VoiceRecommendListModule: get() calls the module's provideView and
 * rejects a null result.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceRecommendListContract;

public final class VoiceRecommendListViewFactory implements Factory<VoiceRecommendListContract.View> {
  private final VoiceRecommendListModule module;

  public VoiceRecommendListViewFactory(VoiceRecommendListModule module) { this.module = module; }

  public static VoiceRecommendListViewFactory create(VoiceRecommendListModule module) { return new VoiceRecommendListViewFactory(module); }

  public static VoiceRecommendListContract.View provideView(VoiceRecommendListModule instance) {
    // If the module was built with a null view, this throws NullPointerException on every call,
    // not only the first.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public VoiceRecommendListContract.View get() {
    return provideView(module);
  }
}
