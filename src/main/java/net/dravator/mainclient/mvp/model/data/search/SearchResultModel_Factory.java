/*
 * Lets Dagger build SearchResultModel from three stored providers. Construction, directly or
 * through create, keeps them; get() resolves the repository manager, Gson and Application in that
 * order and feeds them to newInstance, which can also be used directly with values in hand.
 */
package net.dravator.mainclient.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SearchResultModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SearchResultModel_Factory implements Factory<SearchResultModel> {
    /**
     * Held as a provider so the lookup waits until get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Resolved on each get() with the other two.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Only captures the providers.
     */
    public SearchResultModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static form of the constructor.
     */
    public static SearchResultModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SearchResultModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model from values without providers.
     */
    public static SearchResultModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SearchResultModel(repositoryManager, gson, application);
    }

    /**
     * Any session scoping is applied outside; this resolves and constructs on each call.
     */
    @Override
    public SearchResultModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
