/*
 * Hands out the View held by a VoiceNewsListModule: get() calls the module's provideView and
 * rejects a null result.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListContract;

public final class VoiceNewsListViewFactory implements Factory<VoiceNewsListContract.View> {
  private final VoiceNewsListModule module;

  public VoiceNewsListViewFactory(VoiceNewsListModule module) { this.module = module; }

  public static VoiceNewsListViewFactory create(VoiceNewsListModule module) { return new VoiceNewsListViewFactory(module); }

  public static VoiceNewsListContract.View provideView(VoiceNewsListModule instance) {
    // If the module was built with a null view, this throws NullPointerException on every call.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public VoiceNewsListContract.View get() {
    return provideView(module);
  }
}
