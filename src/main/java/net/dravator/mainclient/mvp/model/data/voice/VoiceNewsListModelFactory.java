/*
 * Produces VoiceNewsListModel instances for Dagger's Factory contract. A RepositoryManager
 * provider, a Gson provider and an Application provider are stored at construction, and get()
 * resolves each one before calling the model's constructor with the values in that order.
 * newInstance offers the same construction to callers that already hold plain objects, bypassing
 * the providers.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceNewsListModelFactory implements Factory<VoiceNewsListModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VoiceNewsListModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static VoiceNewsListModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new VoiceNewsListModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Keep the argument order matched to the VoiceNewsListModel constructor.
   */
  public static VoiceNewsListModel newInstance(
      RepositoryManager repositoryManager, Gson gson, Application application) {
    return new VoiceNewsListModel(repositoryManager, gson, application);
  }

  @Override
  public VoiceNewsListModel get() {
    // The providers are read again on every call and a new model is returned each time.
    return newInstance(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
