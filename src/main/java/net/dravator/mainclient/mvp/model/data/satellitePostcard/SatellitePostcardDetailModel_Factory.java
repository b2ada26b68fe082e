/*
 * Dagger factory for SatellitePostcardDetailModel. It stores three providers, resolves them on
 * each get(), and passes the values to newInstance, which calls the model's @Inject constructor.
 */
package net.dravator.mainclient.mvp.model.data.satellitePostcard;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SatellitePostcardDetailModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SatellitePostcardDetailModel_Factory implements Factory<SatellitePostcardDetailModel> {
    /**
     * Kept without null checks. A null provider fails only when get() first calls it.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public SatellitePostcardDetailModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static SatellitePostcardDetailModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SatellitePostcardDetailModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Constructs the model straight from resolved dependencies, bypassing the providers, for
     * callers that already hold them.
     */
    public static SatellitePostcardDetailModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SatellitePostcardDetailModel(repositoryManager, gson, application);
    }

    /**
     * The providers resolve left to right on every call: repository manager, Gson, Application. An
     * exception from one means the later ones are not asked and nothing is built.
     */
    @Override
    public SatellitePostcardDetailModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
