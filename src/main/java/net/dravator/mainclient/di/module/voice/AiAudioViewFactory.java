/*
 * Hands out the View held by an AiAudioModule: get() calls the module's provideView and rejects a
 * null result.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.voice.AiAudioContract;

public final class AiAudioViewFactory implements Factory<AiAudioContract.View> {
  private final AiAudioModule module;

  public AiAudioViewFactory(AiAudioModule module) { this.module = module; }

  public static AiAudioViewFactory create(AiAudioModule module) { return new AiAudioViewFactory(module); }

  public static AiAudioContract.View provideView(AiAudioModule instance) {
    // If the module was built with a null view, this throws NullPointerException on every call.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public AiAudioContract.View get() {
    return provideView(module);
  }
}
