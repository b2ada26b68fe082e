/*
 * Supplies NavProvinceModel objects to the injection framework. create() wraps three providers in
 * a factory, and each get() reads the RepositoryManager, Gson and Application providers once
 * apiece and passes the results to newInstance(), which calls the model constructor directly.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavProvinceModelFactory implements Factory<NavProvinceModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public NavProvinceModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NavProvinceModel get() {
    return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static entry point that only stores the given providers; nothing is fetched from them until
   * get() runs.
   */
  public static NavProvinceModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new NavProvinceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Needs no provider; it builds the model straight from values the caller already holds.
   */
  public static NavProvinceModel newInstance(RepositoryManager repositoryManager, Gson mGson,
      Application mApplication) {
    return new NavProvinceModel(repositoryManager, mGson, mApplication);
  }
}
