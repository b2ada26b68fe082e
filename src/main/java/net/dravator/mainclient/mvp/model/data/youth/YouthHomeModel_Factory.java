/*
 * Creates YouthHomeModel objects for Dagger: a RepositoryManager, a Gson and an Application come
 * from three providers and go, in that order, into the model's constructor.
 */
package net.dravator.mainclient.mvp.model.data.youth;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for YouthHomeModel; every get() builds a fresh instance, nothing is cached.
 */
public final class YouthHomeModel_Factory implements Factory<YouthHomeModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public YouthHomeModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Keeps the providers without resolving them, so dependencies are made lazily, only when get()
     * runs.
     */
    public static YouthHomeModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new YouthHomeModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model from values the caller already has, skipping every provider.
     */
    public static YouthHomeModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new YouthHomeModel(repositoryManager, gson, application);
    }

    @Override
    public YouthHomeModel get() {
        // All three providers are queried anew on each call; any reuse of instances comes from how
        // they were bound.
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
