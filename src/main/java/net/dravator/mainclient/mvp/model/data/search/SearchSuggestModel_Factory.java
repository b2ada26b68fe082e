/*
 * Lets Dagger build SearchSuggestModel from three providers held since construction. The
 * constructor and create only store them; get() resolves the repository manager, Gson and
 * Application in that order and passes them to newInstance, which can also build the model from
 * plain values.
 */
package net.dravator.mainclient.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SearchSuggestModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SearchSuggestModel_Factory implements Factory<SearchSuggestModel> {
    /**
     * A provider, so each get() asks for the value again.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Looked up on every get() along with the others.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Stores the providers without resolving them.
     */
    public SearchSuggestModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static shortcut equal to the constructor.
     */
    public static SearchSuggestModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SearchSuggestModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Direct construction from the given values.
     */
    public static SearchSuggestModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SearchSuggestModel(repositoryManager, gson, application);
    }

    /**
     * Any reuse within a session must come from whatever wraps this factory.
     */
    @Override
    public SearchSuggestModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
