/*
 * Creates UserAccount_V5Model instances through Dagger's Factory interface. The factory keeps
 * three providers and nothing else. get() resolves the repository manager, the Gson and the
 * Application in that order and hands them to newInstance, which calls the model constructor.
 */
package app.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.user.UserAccount_V5Model;

public final class UserAccountV5ModelFactory implements Factory<UserAccount_V5Model> {
  private final Provider<RepositoryManager> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserAccountV5ModelFactory(Provider<RepositoryManager> managerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Equivalent to the public constructor; each call builds a separate factory around the given
   * providers.
   */
  public static UserAccountV5ModelFactory create(Provider<RepositoryManager> managerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new UserAccountV5ModelFactory(managerProvider, gsonProvider, applicationProvider);
  }

  public static UserAccount_V5Model newInstance(RepositoryManager repositoryManager, Gson gson,
      Application application) {
    return new UserAccount_V5Model(repositoryManager, gson, application);
  }

  /**
   * Each call constructs a new model and queries all three providers again, since nothing is
   * cached.
   */
  @Override
  public UserAccount_V5Model get() {
    return newInstance(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
