/*
 * Dagger Factory that builds ShortPlayDetailModel from three providers. get resolves each provider
 * at call time and calls the injected constructor, create wraps given providers in a new factory,
 * and newInstance builds the model directly from ready values.
 */
package net.dravator.mainclient.mvp.model.entity.video;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortPlayDetailModel_Factory implements Factory<ShortPlayDetailModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ShortPlayDetailModel_Factory(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShortPlayDetailModel get() {
    return new ShortPlayDetailModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Only stores the providers; none is queried until get is called.
   */
  public static ShortPlayDetailModel_Factory create(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ShortPlayDetailModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /** Proxies {@link ShortPlayDetailModel#ShortPlayDetailModel(RepositoryManager, Gson, Application)}. */
  public static ShortPlayDetailModel newInstance(
      RepositoryManager repositoryManager, Gson gson, Application application) {
    return new ShortPlayDetailModel(repositoryManager, gson, application);
  }
}
