/*
 * Lets Dagger build SearchAccountModel from three stored providers. Construction keeps them,
 * directly or through create; get() resolves the repository manager, Gson and Application in that
 * order and hands them to newInstance, which can also be used alone with values already in hand.
 */
package net.dravator.mainclient.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SearchAccountModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SearchAccountModelFactory implements Factory<SearchAccountModel> {
    /**
     * Left unresolved until get() so each call asks again.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Resolved with the others on each get().
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Only stores the providers.
     */
    public SearchAccountModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static SearchAccountModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SearchAccountModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Direct construction without providers.
     */
    public static SearchAccountModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SearchAccountModel(repositoryManager, gson, application);
    }

    /**
     * Reuse within a session, if any, must come from a wrapper around this factory.
     */
    @Override
    public SearchAccountModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
