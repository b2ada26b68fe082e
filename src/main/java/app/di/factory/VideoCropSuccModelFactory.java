/*
 * Creates VideoCropSuccModel instances: get() resolves a RepositoryManager, a Gson and an
 * Application from the stored providers and hands them to newInstance, which calls the model
 * constructor in that order.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.VideoCropSuccModel;

public final class VideoCropSuccModelFactory implements Factory<VideoCropSuccModel> {
  /**
   * First of the three providers resolved whenever get() is called.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VideoCropSuccModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a new model each time because nothing in this class caches one.
   */
  @Override
  public VideoCropSuccModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same three providers.
   */
  public static VideoCropSuccModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new VideoCropSuccModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Lets callers holding the dependencies build the model without any provider.
   */
  public static VideoCropSuccModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new VideoCropSuccModel(sdk, gson, application);
  }
}
