/*
 * Creates VoiceContentDetailModel instances through Dagger's Factory interface. The factory keeps
 * providers for a RepositoryManager, a Gson and an Application, and get() resolves all three
 * before passing them to the model's constructor in that order. Callers can keep a factory made by
 * create and call get repeatedly, or call newInstance once with objects they already hold.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceContentDetailModelFactory implements Factory<VoiceContentDetailModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VoiceContentDetailModelFactory(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static VoiceContentDetailModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new VoiceContentDetailModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Direct construction without providers; keep the parameter order matching the model's
   * constructor.
   */
  public static VoiceContentDetailModel newInstance(
      RepositoryManager repositoryManager, Gson gson, Application application) {
    return new VoiceContentDetailModel(repositoryManager, gson, application);
  }

  @Override
  public VoiceContentDetailModel get() {
    // Returns a newly constructed model on every call, after querying each provider.
    return newInstance(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
