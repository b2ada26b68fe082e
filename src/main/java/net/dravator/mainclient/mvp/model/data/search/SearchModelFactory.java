/*
 * Lets Dagger build SearchModel from three providers kept since construction. The constructor and
 * create only store them; get() resolves the repository manager, Gson and Application in that
 * order and passes them to newInstance, which also works on its own with plain values.
 */
package net.dravator.mainclient.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SearchModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SearchModelFactory implements Factory<SearchModel> {
    /**
     * Kept unresolved so that each get() asks the provider again.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Looked up together with the others on each get().
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Stores the providers; nothing is fetched yet.
     */
    public SearchModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static SearchModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SearchModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Direct construction, with no provider involved.
     */
    public static SearchModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SearchModel(repositoryManager, gson, application);
    }

    /**
     * Session-level reuse, if any, has to be added around this factory.
     */
    @Override
    public SearchModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
