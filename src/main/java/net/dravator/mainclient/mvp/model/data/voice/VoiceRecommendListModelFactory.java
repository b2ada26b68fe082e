/*
 * Creates VoiceRecommendListModel instances through Dagger's Factory interface. It stores
 * providers for a RepositoryManager, a Gson and an Application, and get() resolves each one and
 * passes them in that order to the model's constructor. newInstance builds a model the same way
 * from objects the caller already holds.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceRecommendListModelFactory implements Factory<VoiceRecommendListModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VoiceRecommendListModelFactory(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static VoiceRecommendListModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new VoiceRecommendListModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Keep the argument order in step with the VoiceRecommendListModel constructor.
   */
  public static VoiceRecommendListModel newInstance(
      RepositoryManager repositoryManager, Gson gson, Application application) {
    return new VoiceRecommendListModel(repositoryManager, gson, application);
  }

  @Override
  public VoiceRecommendListModel get() {
    // Each call asks every provider again and builds a new model; the model's @PageScope is not
    // enforced here.
    return newInstance(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
