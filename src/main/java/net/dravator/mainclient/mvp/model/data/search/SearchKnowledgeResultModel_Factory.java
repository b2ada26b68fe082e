/*
 * Lets Dagger build SearchKnowledgeResultModel from three providers stored at construction. create
 * and the constructor only keep them; get() resolves the repository manager, Gson and Application
 * in that order and hands them to newInstance, which can also build the model from values the
 * caller already has.
 */
package net.dravator.mainclient.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SearchKnowledgeResultModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SearchKnowledgeResultModel_Factory implements Factory<SearchKnowledgeResultModel> {
    /**
     * A provider, so resolution is put off until get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Resolved on each get() along with the others.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Captures the providers; no lookup happens here.
     */
    public SearchKnowledgeResultModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static SearchKnowledgeResultModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SearchKnowledgeResultModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model directly from the given values.
     */
    public static SearchKnowledgeResultModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SearchKnowledgeResultModel(repositoryManager, gson, application);
    }

    /**
     * Any reuse across a session must be supplied by a wrapper; get() resolves and constructs each
     * time.
     */
    @Override
    public SearchKnowledgeResultModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
