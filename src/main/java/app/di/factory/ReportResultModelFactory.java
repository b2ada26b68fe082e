/*
 * Produces ReportResultModel objects: get() resolves a RepositoryManager, a Gson and an
 * Application from three providers, then newInstance passes them to the model constructor in that
 * order.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.ReportResultModel;

public final class ReportResultModelFactory implements Factory<ReportResultModel> {
  /**
   * Queried first on each get() call, before the Gson and Application providers.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ReportResultModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new model on every call because this class holds no cached instance.
   */
  @Override
  public ReportResultModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static method equivalent to the constructor, taking the same three providers.
   */
  public static ReportResultModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ReportResultModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructs the model directly from resolved dependencies, bypassing the providers.
   */
  public static ReportResultModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new ReportResultModel(sdk, gson, application);
  }
}
