/*
 * Produces MyOrderModel objects through Dagger's Factory interface. Three providers are held in
 * final fields. Each get() evaluates them left to right, repository manager, then Gson, then
 * Application, and newInstance feeds the results to the model constructor.
 */
package app.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.user.MyOrderModel;

public final class MyOrderModelFactory implements Factory<MyOrderModel> {
  private final Provider<RepositoryManager> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MyOrderModelFactory(Provider<RepositoryManager> managerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MyOrderModelFactory create(Provider<RepositoryManager> managerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MyOrderModelFactory(managerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Builds the model from ready values without the providers; get() also goes through here.
   */
  public static MyOrderModel newInstance(RepositoryManager repositoryManager, Gson gson,
      Application application) {
    return new MyOrderModel(repositoryManager, gson, application);
  }

  /**
   * No instance is cached, so every call creates a new model.
   */
  @Override
  public MyOrderModel get() {
    return newInstance(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
