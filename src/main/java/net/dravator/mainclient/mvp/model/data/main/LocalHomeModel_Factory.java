/*
 * Dagger factory for LocalHomeModel. It captures providers for a RepositoryManager, a Gson and an
 * Application, resolves them on each get(), and passes the values to newInstance, which calls
 * LocalHomeModel's three-argument constructor.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LocalHomeModel; every get() builds a fresh instance, nothing is cached.
 */
public final class LocalHomeModel_Factory implements Factory<LocalHomeModel> {
    /**
     * All three providers are stored as given. Nothing checks them for null before get()
     * dereferences them.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public LocalHomeModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static LocalHomeModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new LocalHomeModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Constructs the model directly from values the caller already holds; no provider is involved.
     */
    public static LocalHomeModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new LocalHomeModel(repositoryManager, gson, application);
    }

    /**
     * Java evaluates the three lookups in order: repository manager, Gson, then Application. A
     * throwing provider stops the call before the later lookups and before construction.
     */
    @Override
    public LocalHomeModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
