/*
 * Factory for MainModel. It holds the repository, Gson and Application providers, reads all three
 * on each get(), and passes them to the static newMainModel(), which calls the constructor. Each
 * get() call yields a new model. create() gives a factory over the same providers without calling
 * them.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModelFactory implements Factory<MainModel> {
    private final Provider<RepositoryManager> appManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public MainModelFactory(Provider<RepositoryManager> appManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.appManagerProvider = appManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MainModel get() {
        return newMainModel(appManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    /**
     * Same effect as calling the constructor. No provider is called here.
     */
    public static MainModelFactory create(Provider<RepositoryManager> appManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new MainModelFactory(appManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Proxies {@link MainModel#MainModel(RepositoryManager, Gson, Application)}.
     */
    public static MainModel newMainModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        return new MainModel(repositoryManager, gson, application);
    }
}
