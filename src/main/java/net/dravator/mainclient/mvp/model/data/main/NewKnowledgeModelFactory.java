/*
 * Creates NewKnowledgeModel instances on demand for dependency injection. The factory keeps three
 * providers and consults them only inside get(), so the repository manager, Gson and Application
 * are resolved at the moment a model is requested rather than when the factory is built.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewKnowledgeModelFactory implements Factory<NewKnowledgeModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public NewKnowledgeModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewKnowledgeModel get() {
    // Returns a newly constructed model on every call; whether the three dependencies are shared
    // between models depends on the providers passed in.
    return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static NewKnowledgeModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new NewKnowledgeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static NewKnowledgeModel newInstance(RepositoryManager repositoryManager, Gson mGson,
      Application mApplication) {
    return new NewKnowledgeModel(repositoryManager, mGson, mApplication);
  }
}
