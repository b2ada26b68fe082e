/*
 * Supplies VoicePlayDetailModel objects through Dagger's Factory interface. Providers for a
 * RepositoryManager, a Gson and an Application are stored, and get() resolves all three before
 * calling the model's constructor with them in that order. newInstance lets code that already
 * holds the three objects build the model without providers.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoicePlayDetailModelFactory implements Factory<VoicePlayDetailModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VoicePlayDetailModelFactory(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static VoicePlayDetailModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new VoicePlayDetailModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Parameter order has to match the VoicePlayDetailModel constructor.
   */
  public static VoicePlayDetailModel newInstance(
      RepositoryManager repositoryManager, Gson gson, Application application) {
    return new VoicePlayDetailModel(repositoryManager, gson, application);
  }

  @Override
  public VoicePlayDetailModel get() {
    // A new model is constructed on every call even though the model class carries @SessionScope;
    // this factory keeps no instance between calls.
    return newInstance(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
