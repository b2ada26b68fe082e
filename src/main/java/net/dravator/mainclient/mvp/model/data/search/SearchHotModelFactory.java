/*
 * Lets Dagger build SearchHotModel from three providers held since construction. The constructor
 * and create only keep them; get() resolves the repository manager, Gson and Application in that
 * order and passes them to newInstance, which is also usable directly with plain values.
 */
package net.dravator.mainclient.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SearchHotModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SearchHotModelFactory implements Factory<SearchHotModel> {
    /**
     * Kept as a provider so that the value is looked up on each get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Fetched on every get() with the others.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Stores the providers without resolving them.
     */
    public SearchHotModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static form of the constructor.
     */
    public static SearchHotModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SearchHotModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Constructs the model straight from values.
     */
    public static SearchHotModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SearchHotModel(repositoryManager, gson, application);
    }

    /**
     * Resolves all three providers each time; any session scoping sits outside this factory.
     */
    @Override
    public SearchHotModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
