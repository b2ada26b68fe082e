/*
 * Hands out the View held by a VoiceContentDetailModule: get() calls the module's provideView and
 * rejects a null result.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceContentDetailContract;

public final class VoiceContentDetailViewFactory implements Factory<VoiceContentDetailContract.View> {
  private final VoiceContentDetailModule module;

  public VoiceContentDetailViewFactory(VoiceContentDetailModule module) { this.module = module; }

  public static VoiceContentDetailViewFactory create(VoiceContentDetailModule module) { return new VoiceContentDetailViewFactory(module); }

  public static VoiceContentDetailContract.View provideView(VoiceContentDetailModule instance) {
    // If the module was built with a null view, this throws NullPointerException on every call,
    // not only the first.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public VoiceContentDetailContract.View get() {
    return provideView(module);
  }
}
