/*
 * Creates MapReportDetailModel objects from three stored providers: get() resolves a
 * RepositoryManager, a Gson and an Application, then newInstance passes them to the model
 * constructor in that order.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.MapReportDetailModel;

public final class MapReportDetailModelFactory implements Factory<MapReportDetailModel> {
  /**
   * On each get() call this provider is asked first, before Gson and Application.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MapReportDetailModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new model on every call because nothing here caches the result.
   */
  @Override
  public MapReportDetailModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same three providers.
   */
  public static MapReportDetailModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MapReportDetailModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructs the model directly from already-resolved dependencies, without the providers.
   */
  public static MapReportDetailModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new MapReportDetailModel(sdk, gson, application);
  }
}
