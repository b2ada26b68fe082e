/*
 * Builds RelativeLiveModel objects: get() pulls a RepositoryManager, a Gson and an Application
 * from the three stored providers and hands them to newInstance, which invokes the model
 * constructor.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.RelativeLiveModel;

public final class RelativeLiveModelFactory implements Factory<RelativeLiveModel> {
  /**
   * Asked first of the three providers whenever get() runs.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RelativeLiveModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves all three providers again and returns a new model, since nothing is cached
   * here.
   */
  @Override
  public RelativeLiveModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static factory method equivalent to the constructor.
   */
  public static RelativeLiveModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new RelativeLiveModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the model without providers.
   */
  public static RelativeLiveModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new RelativeLiveModel(sdk, gson, application);
  }
}
