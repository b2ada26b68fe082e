/*
 * Supplies AudioSpecialAttentionContract.View by reading the view stored in
 * AudioSpecialAttentionModule, so each get() yields the same object the module received in its
 * constructor.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.attention.AudioSpecialAttentionContract;

public final class ProvideAudioSpecialAttentionViewFactory
    implements Factory<AudioSpecialAttentionContract.View> {
  private final AudioSpecialAttentionModule module;

  public ProvideAudioSpecialAttentionViewFactory(AudioSpecialAttentionModule module) {
    this.module = module;
  }

  @Override
  public AudioSpecialAttentionContract.View get() {
    return proxyProvideView(module);
  }

  public static ProvideAudioSpecialAttentionViewFactory create(AudioSpecialAttentionModule module) {
    return new ProvideAudioSpecialAttentionViewFactory(module);
  }

  public static AudioSpecialAttentionContract.View proxyProvideView(
      AudioSpecialAttentionModule instance) {
    // A module constructed with a null view fails here with NullPointerException, when the view is
    // first injected rather than when the module is built.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
