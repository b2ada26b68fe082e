/*
 * Dagger factory for LocalNewsModel. The three providers given to create() or the constructor are
 * resolved on each get(), and the values go to newInstance, which calls LocalNewsModel's
 * three-argument constructor.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LocalNewsModel; every get() builds a fresh instance, nothing is cached.
 */
public final class LocalNewsModel_Factory implements Factory<LocalNewsModel> {
    /**
     * No null checks are made at construction; a null provider is discovered only when get() runs.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public LocalNewsModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static LocalNewsModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new LocalNewsModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Lets a caller with concrete dependencies build LocalNewsModel directly, without any
     * provider.
     */
    public static LocalNewsModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new LocalNewsModel(repositoryManager, gson, application);
    }

    /**
     * Each call resolves the providers left to right: repository manager, Gson, Application. An
     * exception from one stops the rest, and no model is returned.
     */
    @Override
    public LocalNewsModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
