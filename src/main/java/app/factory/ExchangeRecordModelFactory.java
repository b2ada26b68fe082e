/*
 * Supplies ExchangeRecordModel objects to Dagger. Three providers are stored once at construction.
 * Each get() asks them for a repository manager, a Gson and an Application, evaluated left to
 * right, and newInstance passes these values straight to the model constructor.
 */
package app.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.user.ExchangeRecordModel;

public final class ExchangeRecordModelFactory implements Factory<ExchangeRecordModel> {
  private final Provider<RepositoryManager> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ExchangeRecordModelFactory(Provider<RepositoryManager> managerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ExchangeRecordModelFactory create(Provider<RepositoryManager> managerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ExchangeRecordModelFactory(managerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Lets callers build the model from dependencies they already hold; get() uses this same method,
   * so there is one argument order.
   */
  public static ExchangeRecordModel newInstance(RepositoryManager repositoryManager, Gson gson,
      Application application) {
    return new ExchangeRecordModel(repositoryManager, gson, application);
  }

  /**
   * Returns a new model on each call, since the factory keeps no instance.
   */
  @Override
  public ExchangeRecordModel get() {
    return newInstance(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
