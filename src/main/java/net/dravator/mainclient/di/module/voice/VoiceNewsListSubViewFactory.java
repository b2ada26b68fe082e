/*
 * Hands out the View held by a VoiceNewsListSubModule: get() calls the module's provideView and
 * rejects a null result.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListSubContract;

public final class VoiceNewsListSubViewFactory implements Factory<VoiceNewsListSubContract.View> {
  private final VoiceNewsListSubModule module;

  public VoiceNewsListSubViewFactory(VoiceNewsListSubModule module) { this.module = module; }

  public static VoiceNewsListSubViewFactory create(VoiceNewsListSubModule module) { return new VoiceNewsListSubViewFactory(module); }

  public static VoiceNewsListSubContract.View provideView(VoiceNewsListSubModule instance) {
    // If the module was built with a null view, this throws NullPointerException on every call,
    // not only the first.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public VoiceNewsListSubContract.View get() {
    return provideView(module);
  }
}
