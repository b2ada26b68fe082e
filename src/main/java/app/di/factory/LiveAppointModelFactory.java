/*
 * Builds LiveAppointModel objects from three providers: get() resolves a RepositoryManager, a Gson
 * and an Application and passes them to newInstance, which calls the model constructor in that
 * order.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.LiveAppointModel;

public final class LiveAppointModelFactory implements Factory<LiveAppointModel> {
  /**
   * Queried first on every get() call, before the Gson and Application providers.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LiveAppointModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Creates a new model on each call because this class keeps no cached instance.
   */
  @Override
  public LiveAppointModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same three providers.
   */
  public static LiveAppointModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LiveAppointModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Builds the model from dependencies that are already resolved, without any provider.
   */
  public static LiveAppointModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new LiveAppointModel(sdk, gson, application);
  }
}
