/*
 * Dagger Factory producing ShortVideoDetailPlayerModel instances from providers for the repository
 * manager, Gson and Application. The instance form defers provider lookups to get, the static
 * create builds such a factory, and newInstance skips providers altogether by taking the three
 * values directly.
 */
package net.dravator.mainclient.mvp.model.entity.video;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortVideoDetailPlayerModel_Factory implements Factory<ShortVideoDetailPlayerModel> {
  /**
   * Providers are stored unresolved, so their values are fetched afresh on each get call.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ShortVideoDetailPlayerModel_Factory(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShortVideoDetailPlayerModel get() {
    return new ShortVideoDetailPlayerModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ShortVideoDetailPlayerModel_Factory create(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ShortVideoDetailPlayerModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /** Proxies {@link ShortVideoDetailPlayerModel#ShortVideoDetailPlayerModel(RepositoryManager, Gson, Application)}. */
  public static ShortVideoDetailPlayerModel newInstance(
      RepositoryManager repositoryManager, Gson gson, Application application) {
    return new ShortVideoDetailPlayerModel(repositoryManager, gson, application);
  }
}
