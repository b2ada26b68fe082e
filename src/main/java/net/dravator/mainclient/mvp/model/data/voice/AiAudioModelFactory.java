/*
 * Supplies AiAudioModel objects to Dagger through its Factory interface. Three providers hold the
 * RepositoryManager, Gson and Application, and get() pulls one value from each and passes them, in
 * that order, to the model's constructor. Callers either keep a factory made by create and call
 * get, or call newInstance with objects they already have.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiAudioModelFactory implements Factory<AiAudioModel> {
  /**
   * Asked for its value only when get() runs, not when the factory is built.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AiAudioModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static AiAudioModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AiAudioModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Static route that bypasses the providers; the argument order must match the AiAudioModel
   * constructor.
   */
  public static AiAudioModel newInstance(RepositoryManager repositoryManager, Gson gson,
      Application application) {
    return new AiAudioModel(repositoryManager, gson, application);
  }

  @Override
  public AiAudioModel get() {
    // Each call queries every provider again and constructs a new model, so this factory itself
    // never caches.
    return newInstance(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
