/*
 * Lets the injection framework obtain VideoControllerModel objects. It holds providers for the
 * repository manager, Gson and Application. get() resolves all three and calls newInstance(),
 * which forwards them unchanged to the model constructor, so each get() yields a distinct model
 * object.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoControllerModelFactory implements Factory<VideoControllerModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VideoControllerModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VideoControllerModel get() {
    return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static VideoControllerModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Equivalent to calling the public constructor; the three providers are stored as given.
    return new VideoControllerModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static VideoControllerModel newInstance(RepositoryManager repositoryManager, Gson mGson,
      Application mApplication) {
    // Parameter order must match the model constructor: repository manager, Gson, then
    // Application.
    return new VideoControllerModel(repositoryManager, mGson, mApplication);
  }
}
