/*
 * Creates ReportDetailModel objects: get() resolves a RepositoryManager, a Gson and an Application
 * from three providers, and newInstance feeds them to the model constructor in that order.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.ReportDetailModel;

public final class ReportDetailModelFactory implements Factory<ReportDetailModel> {
  /**
   * Resolved first on each get() call, ahead of the Gson and Application providers.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ReportDetailModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a freshly built model per call; no instance is cached in this class.
   */
  @Override
  public ReportDetailModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same three providers.
   */
  public static ReportDetailModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ReportDetailModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Direct construction for callers that already have the three dependencies.
   */
  public static ReportDetailModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new ReportDetailModel(sdk, gson, application);
  }
}
