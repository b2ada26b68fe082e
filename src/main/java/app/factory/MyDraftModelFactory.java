/*
 * Builds MyDraftModel instances for Dagger's Factory interface. The constructor saves three
 * providers. get() resolves the repository manager, the Gson and the Application and hands them to
 * newInstance, which passes them unchanged to the model constructor.
 */
package app.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.user.MyDraftModel;

public final class MyDraftModelFactory implements Factory<MyDraftModel> {
  private final Provider<RepositoryManager> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MyDraftModelFactory(Provider<RepositoryManager> managerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Same as the public constructor; each call makes a separate factory, with nothing shared or
   * cached.
   */
  public static MyDraftModelFactory create(Provider<RepositoryManager> managerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MyDraftModelFactory(managerProvider, gsonProvider, applicationProvider);
  }

  public static MyDraftModel newInstance(RepositoryManager repositoryManager, Gson gson,
      Application application) {
    return new MyDraftModel(repositoryManager, gson, application);
  }

  /**
   * Each call produces a new model and queries every provider anew.
   */
  @Override
  public MyDraftModel get() {
    return newInstance(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
