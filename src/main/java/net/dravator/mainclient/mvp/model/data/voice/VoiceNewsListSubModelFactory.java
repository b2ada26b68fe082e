/*
 * Creates VoiceNewsListSubModel objects through Dagger's Factory interface. It stores providers
 * for a RepositoryManager, a Gson and an Application, and get() resolves the three and passes them
 * in that order to the model's constructor. create and the constructor differ only in call style,
 * and newInstance serves callers that already hold the three objects and need no providers.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceNewsListSubModelFactory implements Factory<VoiceNewsListSubModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VoiceNewsListSubModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static VoiceNewsListSubModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new VoiceNewsListSubModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Argument order follows the VoiceNewsListSubModel constructor; the two must change together.
   */
  public static VoiceNewsListSubModel newInstance(
      RepositoryManager repositoryManager, Gson gson, Application application) {
    return new VoiceNewsListSubModel(repositoryManager, gson, application);
  }

  @Override
  public VoiceNewsListSubModel get() {
    // Each call reaches all three providers again and builds a separate model instance.
    return newInstance(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
