/*
 * Supplies VoiceDownloadModel objects through Dagger's Factory interface. Its three providers
 * yield a RepositoryManager, a Gson and an Application, which get() forwards to the model's
 * constructor in that order. create wraps the constructor, and newInstance lets callers that
 * already hold the three objects build a model without providers.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceDownloadModelFactory implements Factory<VoiceDownloadModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VoiceDownloadModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static VoiceDownloadModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new VoiceDownloadModelFactory(repositoryManagerProvider, gsonProvider,
        applicationProvider);
  }

  /**
   * Parameter order mirrors the VoiceDownloadModel constructor and must change with it.
   */
  public static VoiceDownloadModel newInstance(RepositoryManager repositoryManager, Gson gson,
      Application application) {
    return new VoiceDownloadModel(repositoryManager, gson, application);
  }

  @Override
  public VoiceDownloadModel get() {
    // A fresh model results from each call; all three providers are queried every time.
    return newInstance(repositoryManagerProvider.get(), gsonProvider.get(),
        applicationProvider.get());
  }
}
