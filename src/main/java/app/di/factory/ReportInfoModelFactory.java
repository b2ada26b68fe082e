/*
 * Builds ReportInfoModel instances: get() pulls a RepositoryManager, a Gson and an Application
 * from the stored providers and forwards them to newInstance, which calls the model constructor.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.ReportInfoModel;

public final class ReportInfoModelFactory implements Factory<ReportInfoModel> {
  /**
   * Asked first of the three providers each time get() runs.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ReportInfoModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call re-resolves the providers and yields a new model, since nothing is cached.
   */
  @Override
  public ReportInfoModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same three providers.
   */
  public static ReportInfoModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ReportInfoModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Creates the model from dependencies already in hand, without providers.
   */
  public static ReportInfoModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new ReportInfoModel(sdk, gson, application);
  }
}
