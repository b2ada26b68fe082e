/*
 * Supplies YouthAttentionMoreModel objects for Dagger by taking a RepositoryManager, a Gson and an
 * Application from providers and passing them, in that order, to the model's constructor.
 */
package net.dravator.mainclient.mvp.model.data.youth;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for YouthAttentionMoreModel; every get() builds a fresh instance, nothing is cached.
 */
public final class YouthAttentionMoreModel_Factory implements Factory<YouthAttentionMoreModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public YouthAttentionMoreModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Stores the providers only; none of them is asked for a value here, so building this factory
     * creates no dependency.
     */
    public static YouthAttentionMoreModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new YouthAttentionMoreModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Bypasses the providers entirely: the model is built from the three values exactly as given.
     */
    public static YouthAttentionMoreModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new YouthAttentionMoreModel(repositoryManager, gson, application);
    }

    @Override
    public YouthAttentionMoreModel get() {
        // The providers are resolved on every call, in the order repository manager, Gson,
        // application, matching the constructor's parameter order.
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
