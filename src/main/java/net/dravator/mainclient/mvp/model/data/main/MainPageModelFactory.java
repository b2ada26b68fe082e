/*
 * Builds MainPageModel instances for the injection graph from three providers: a
 * RepositoryManager, a Gson and an Application. The providers are only stored until get() is
 * called. Each call to get() then pulls a value from every provider and constructs a new model,
 * while newInstance() does the same construction with values the caller already holds.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPageModelFactory implements Factory<MainPageModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainPageModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainPageModel get() {
    // Provider values are fetched in argument order: repository manager first, then Gson, then
    // Application.
    return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static MainPageModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MainPageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static MainPageModel newInstance(RepositoryManager repositoryManager, Gson mGson,
      Application mApplication) {
    return new MainPageModel(repositoryManager, mGson, mApplication);
  }
}
