/*
 * Produces ReportCreateModel instances: get() resolves a RepositoryManager, a Gson and an
 * Application from the stored providers and passes them to newInstance, which calls the model
 * constructor in that order.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.ReportCreateModel;

public final class ReportCreateModelFactory implements Factory<ReportCreateModel> {
  /**
   * Provides the first constructor argument; queried anew on each get() call.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ReportCreateModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * A new model results from every call because this class keeps no instance.
   */
  @Override
  public ReportCreateModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same three providers.
   */
  public static ReportCreateModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ReportCreateModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Builds the model straight from resolved dependencies, skipping the providers.
   */
  public static ReportCreateModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new ReportCreateModel(sdk, gson, application);
  }
}
