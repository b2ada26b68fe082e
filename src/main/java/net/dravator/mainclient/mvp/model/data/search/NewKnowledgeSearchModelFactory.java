/*
 * Lets Dagger build NewKnowledgeSearchModel from three providers kept since construction. The
 * constructor and create store them; get() resolves the repository manager, Gson and Application
 * in that order and passes them to newInstance, which can also build the model from plain values.
 */
package net.dravator.mainclient.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NewKnowledgeSearchModel; every get() builds a fresh instance, nothing is cached.
 */
public final class NewKnowledgeSearchModelFactory implements Factory<NewKnowledgeSearchModel> {
    /**
     * A provider, not a value, so each get() asks it afresh.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Resolved together with the other providers on each get().
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Only stores the providers; nothing is fetched yet.
     */
    public NewKnowledgeSearchModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static way to obtain a factory, equivalent to the constructor.
     */
    public static NewKnowledgeSearchModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new NewKnowledgeSearchModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model directly from values.
     */
    public static NewKnowledgeSearchModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new NewKnowledgeSearchModel(repositoryManager, gson, application);
    }

    /**
     * Any scoping of the model has to be applied around this factory; get() resolves and
     * constructs every time.
     */
    @Override
    public NewKnowledgeSearchModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
