/*
 * Lets Dagger build SatellitePostcardReceiveModel from three stored providers. Construction,
 * directly or through create, only keeps the providers; get() resolves the repository manager,
 * then Gson, then Application, and passes them to newInstance. newInstance can also be called on
 * its own to build the model from values already in hand.
 */
package net.dravator.mainclient.mvp.model.data.satellitePostcard;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SatellitePostcardReceiveModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SatellitePostcardReceiveModel_Factory implements Factory<SatellitePostcardReceiveModel> {
    /**
     * Held unresolved so that each get() asks the provider again.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Resolved on each get() along with the other providers.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Keeps the three providers; no value is fetched here.
     */
    public SatellitePostcardReceiveModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static shortcut that wraps the constructor.
     */
    public static SatellitePostcardReceiveModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SatellitePostcardReceiveModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model straight from values, with no provider involved.
     */
    public static SatellitePostcardReceiveModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SatellitePostcardReceiveModel(repositoryManager, gson, application);
    }

    /**
     * Provider order in the call is repository manager, Gson, Application; any session-level reuse
     * must be added by whatever wraps this factory.
     */
    @Override
    public SatellitePostcardReceiveModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
