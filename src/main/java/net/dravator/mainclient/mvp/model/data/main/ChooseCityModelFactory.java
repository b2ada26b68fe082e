/*
 * Builds ChooseCityModel instances for Dagger. The providers are kept as given, and each get()
 * call asks all three of them again and passes the results to the static newChooseCityModel(),
 * which calls the model constructor. Nothing is cached, so two get() calls give two separate
 * models, even if the providers return shared objects.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseCityModelFactory implements Factory<ChooseCityModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public ChooseCityModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ChooseCityModel get() {
        // Java evaluates arguments from left to right, so the repository provider is asked first,
        // then Gson, then Application. If any provider throws, no model is built and the exception
        // passes to the caller.
        return newChooseCityModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static ChooseCityModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new ChooseCityModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Proxies {@link ChooseCityModel#ChooseCityModel(RepositoryManager, Gson, Application)}.
     */
    public static ChooseCityModel newChooseCityModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        return new ChooseCityModel(repositoryManager, gson, application);
    }
}
