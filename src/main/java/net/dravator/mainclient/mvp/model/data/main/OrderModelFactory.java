/*
 * Constructs OrderModel instances from a RepositoryManager, a Gson and an Application supplied
 * through providers. Nothing is resolved until get() is called; then each provider is asked once
 * and the model is built through newInstance().
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderModelFactory implements Factory<OrderModel> {
  /**
   * The three provider fields are final and set only by the constructor, so one factory always
   * draws from the same sources.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public OrderModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OrderModel get() {
    return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static OrderModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new OrderModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static OrderModel newInstance(RepositoryManager repositoryManager, Gson mGson,
      Application mApplication) {
    // Direct construction path that bypasses the providers entirely.
    return new OrderModel(repositoryManager, mGson, mApplication);
  }
}
