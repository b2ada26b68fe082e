/*
 * Hands out the View held by a VoicePlayDetailModule: get() calls the module's provideView and
 * rejects a null result.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoicePlayDetailContract;

public final class VoicePlayDetailViewFactory implements Factory<VoicePlayDetailContract.View> {
  private final VoicePlayDetailModule module;

  public VoicePlayDetailViewFactory(VoicePlayDetailModule module) { this.module = module; }

  public static VoicePlayDetailViewFactory create(VoicePlayDetailModule module) { return new VoicePlayDetailViewFactory(module); }

  public static VoicePlayDetailContract.View provideView(VoicePlayDetailModule instance) {
    // If the module was built with a null view, this throws NullPointerException on every call,
    // not only the first.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public VoicePlayDetailContract.View get() {
    return provideView(module);
  }
}
