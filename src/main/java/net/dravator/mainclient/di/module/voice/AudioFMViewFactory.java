/*
 * Hands out the View held by an AudioFMModule: get() calls the module's provideView and rejects a
 * null result.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.video.AudioFMContract;

public final class AudioFMViewFactory implements Factory<AudioFMContract.View> {
  private final AudioFMModule module;

  public AudioFMViewFactory(AudioFMModule module) { this.module = module; }

  public static AudioFMViewFactory create(AudioFMModule module) { return new AudioFMViewFactory(module); }

  public static AudioFMContract.View provideView(AudioFMModule instance) {
    // If the module was built with a null view, this throws NullPointerException on every call.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public AudioFMContract.View get() {
    return provideView(module);
  }
}
