/*
 * Builds PoliticsCityModel for Dagger from three providers: a RepositoryManager, a Gson and the
 * Application. create packages the providers, get() resolves all three on every call and passes
 * them to newInstance, and newInstance is the single place that invokes the model constructor.
 */
package net.dravator.mainclient.mvp.model.data.sysconfig;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PoliticsCityModel; every get() builds a fresh instance, nothing is cached.
 */
public final class PoliticsCityModel_Factory implements Factory<PoliticsCityModel> {
    /**
     * Stored unresolved; each get() calls it anew, so the factory itself keeps no dependency
     * values.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public PoliticsCityModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static PoliticsCityModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new PoliticsCityModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static PoliticsCityModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new PoliticsCityModel(repositoryManager, gson, application);
    }

    @Override
    public PoliticsCityModel get() {
        // Providers are resolved left to right, matching the constructor's parameter order of
        // RepositoryManager, Gson, Application.
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
