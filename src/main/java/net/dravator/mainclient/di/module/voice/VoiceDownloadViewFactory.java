/*
 * Hands out the View held by a VoiceDownloadModule: get() calls the module's provideView and
 * rejects a null result.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceDownloadContract;

public final class VoiceDownloadViewFactory implements Factory<VoiceDownloadContract.View> {
  private final VoiceDownloadModule module;

  public VoiceDownloadViewFactory(VoiceDownloadModule module) { this.module = module; }

  public static VoiceDownloadViewFactory create(VoiceDownloadModule module) { return new VoiceDownloadViewFactory(module); }

  public static VoiceDownloadContract.View provideView(VoiceDownloadModule instance) {
    // If the module was built with a null view, this throws NullPointerException on every call.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public VoiceDownloadContract.View get() {
    return provideView(module);
  }
}
