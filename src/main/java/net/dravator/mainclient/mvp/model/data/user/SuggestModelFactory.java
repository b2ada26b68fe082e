/*
 * Builds SuggestModel for Dagger from three providers, a RepositoryManager, a Gson and the
 * Application. create bundles the providers, get() resolves each one on every call, and
 * newInstance passes the values in constructor order to the model.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SuggestModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SuggestModelFactory implements Factory<SuggestModel> {
    /**
     * Resolved lazily: the factory stores the provider and calls it only inside get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public SuggestModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static SuggestModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SuggestModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Usable without Dagger wiring when the three values are already at hand.
     */
    public static SuggestModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SuggestModel(repositoryManager, gson, application);
    }

    @Override
    public SuggestModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
