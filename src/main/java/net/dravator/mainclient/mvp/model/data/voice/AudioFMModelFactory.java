/*
 * Builds AudioFMModel objects for Dagger's Factory contract. It reads a RepositoryManager, a Gson
 * and an Application from three stored providers and hands them to the model's constructor in that
 * order. create only wraps the constructor, while newInstance lets code that already holds the
 * three objects skip the providers.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioFMModelFactory implements Factory<AudioFMModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AudioFMModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static AudioFMModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AudioFMModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Argument order has to stay in step with the AudioFMModel constructor signature.
   */
  public static AudioFMModel newInstance(RepositoryManager repositoryManager, Gson gson,
      Application application) {
    return new AudioFMModel(repositoryManager, gson, application);
  }

  @Override
  public AudioFMModel get() {
    // Nothing is cached: every get() asks all three providers again and returns a fresh model.
    return newInstance(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
