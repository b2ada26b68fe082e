/*
 * Dagger factory for LiveNavItemModel. It keeps providers for the three constructor arguments,
 * resolves them whenever get() is called, and builds the instance through newInstance.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LiveNavItemModel; every get() builds a fresh instance, nothing is cached.
 */
public final class LiveNavItemModel_Factory implements Factory<LiveNavItemModel> {
    /**
     * Stored as received, with no null check. A null provider fails only inside get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public LiveNavItemModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static LiveNavItemModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new LiveNavItemModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Calls LiveNavItemModel's constructor with values that are already resolved, skipping the
     * providers.
     */
    public static LiveNavItemModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new LiveNavItemModel(repositoryManager, gson, application);
    }

    /**
     * Lookups run in argument order: repository manager first, Application last. If one of them
     * throws, the remaining lookups and the construction do not happen.
     */
    @Override
    public LiveNavItemModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
