/*
 * Builds VideoReviewModel objects: get() pulls a RepositoryManager, a Gson and an Application from
 * three providers and passes them to newInstance, which invokes the model constructor in that
 * order.
 */
package app.di.factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import dagger.internal.Factory;
import net.dravator.mainclient.mvp.model.data.live.VideoReviewModel;

public final class VideoReviewModelFactory implements Factory<VideoReviewModel> {
  /**
   * Resolved first on every get() call, ahead of Gson and Application.
   */
  private final Provider<RepositoryManager> sdkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VideoReviewModelFactory(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.sdkProvider = sdkProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call yields a freshly constructed model, since this class keeps no instance.
   */
  @Override
  public VideoReviewModel get() {
    return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same three providers.
   */
  public static VideoReviewModelFactory create(Provider<RepositoryManager> sdkProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new VideoReviewModelFactory(sdkProvider, gsonProvider, applicationProvider);
  }

  /**
   * Direct construction from already-resolved dependencies, without the providers.
   */
  public static VideoReviewModel newInstance(RepositoryManager sdk, Gson gson,
      Application application) {
    return new VideoReviewModel(sdk, gson, application);
  }
}
