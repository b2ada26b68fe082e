/*
 * Lets Dagger build SatellitePostcardSendModel from three providers captured at construction.
 * create and the constructor store them; get() resolves the repository manager, Gson and
 * Application in that order and feeds them to newInstance, which also serves callers that already
 * hold the three values.
 */
package net.dravator.mainclient.mvp.model.data.satellitePostcard;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SatellitePostcardSendModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SatellitePostcardSendModel_Factory implements Factory<SatellitePostcardSendModel> {
    /**
     * Stored as a provider so resolution waits until get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Looked up on each get() with the others.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Captures the providers; no lookup happens yet.
     */
    public SatellitePostcardSendModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static form of the constructor.
     */
    public static SatellitePostcardSendModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SatellitePostcardSendModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Direct construction from values, bypassing the providers.
     */
    public static SatellitePostcardSendModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SatellitePostcardSendModel(repositoryManager, gson, application);
    }

    /**
     * Resolves all three providers each time; scoping, if any, lives in a wrapper around this
     * factory.
     */
    @Override
    public SatellitePostcardSendModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
