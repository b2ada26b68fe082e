/*
 * Dagger factory that builds a TradeSubListModel from three providers: a RepositoryManager, a Gson
 * and the Application. The constructor only stores the providers. Each get() fetches their current
 * values and hands them to newInstance, so every call yields a new model. create is the static way
 * to build the factory, and newInstance lets code construct a model directly from ready values.
 */
package app.factory.model;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.news.TradeSubListModel;

public final class TradeSubListModelFactory implements Factory<TradeSubListModel> {
  private final Provider<RepositoryManager> integrationManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public TradeSubListModelFactory(Provider<RepositoryManager> integrationManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.integrationManagerProvider = integrationManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TradeSubListModel get() {
    // Providers are read at call time in constructor-argument order, not when the factory is
    // built.
    return newInstance(integrationManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static TradeSubListModelFactory create(
      Provider<RepositoryManager> integrationManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new TradeSubListModelFactory(integrationManagerProvider, gsonProvider, applicationProvider);
  }

  public static TradeSubListModel newInstance(RepositoryManager integrationManager, Gson gson,
      Application application) {
    return new TradeSubListModel(integrationManager, gson, application);
  }
}
