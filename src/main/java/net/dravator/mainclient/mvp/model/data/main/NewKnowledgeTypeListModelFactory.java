/*
 * Produces NewKnowledgeTypeListModel objects for the injection graph by combining three providers.
 * create() and the constructor only store the providers. get() resolves each of them and hands the
 * values to newInstance(), the single place that calls the model constructor, so a change to that
 * constructor's parameters needs matching edits in get() and newInstance().
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewKnowledgeTypeListModelFactory implements Factory<NewKnowledgeTypeListModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public NewKnowledgeTypeListModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewKnowledgeTypeListModel get() {
    // Arguments are fetched in declaration order: RepositoryManager, Gson, Application.
    return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static NewKnowledgeTypeListModelFactory create(
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new NewKnowledgeTypeListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static NewKnowledgeTypeListModel newInstance(RepositoryManager repositoryManager,
      Gson mGson, Application mApplication) {
    return new NewKnowledgeTypeListModel(repositoryManager, mGson, mApplication);
  }
}
