/*
 * Produces LiveMainModel instances: get() resolves a RepositoryManager, a Gson and an Application
 * from the stored providers and forwards them to newInstance, which calls the model constructor.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.LiveMainModel;

public final class LiveMainModelFactory implements Factory<LiveMainModel> {
  /**
   * Resolved first of the three providers on each get() call.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LiveMainModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a fresh model on every call; this class holds no cached instance.
   */
  @Override
  public LiveMainModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same three providers.
   */
  public static LiveMainModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LiveMainModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static LiveMainModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new LiveMainModel(sdk, gson, application);
  }
}
