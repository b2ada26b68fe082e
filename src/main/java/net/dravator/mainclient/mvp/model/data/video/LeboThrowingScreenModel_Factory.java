/*
 * Builds LeboThrowingScreenModel objects for Dagger from three providers: a RepositoryManager, a
 * Gson and an Application. It passes them to the model's constructor in that order.
 */
package net.dravator.mainclient.mvp.model.data.video;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LeboThrowingScreenModel; every get() builds a fresh instance, nothing is cached.
 */
public final class LeboThrowingScreenModel_Factory implements Factory<LeboThrowingScreenModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public LeboThrowingScreenModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Wraps the three providers without calling them, so no dependency is built until get() runs.
     */
    public static LeboThrowingScreenModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new LeboThrowingScreenModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model straight from ready values, for code that already holds them and needs no
     * providers.
     */
    public static LeboThrowingScreenModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new LeboThrowingScreenModel(repositoryManager, gson, application);
    }

    @Override
    public LeboThrowingScreenModel get() {
        // Each call asks all three providers again, so whether the same Gson or Application comes
        // back depends on how those providers were bound.
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
