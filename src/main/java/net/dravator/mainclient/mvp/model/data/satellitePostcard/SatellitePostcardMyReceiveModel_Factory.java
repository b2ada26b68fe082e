/*
 * Lets Dagger build SatellitePostcardMyReceiveModel from three providers that are stored at
 * construction. The constructor and create only keep the providers; each get() then resolves all
 * three, in the order repository manager, Gson, Application, and hands the values to newInstance.
 * newInstance is also the way to build the model from ready-made values without any providers.
 */
package net.dravator.mainclient.mvp.model.data.satellitePostcard;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SatellitePostcardMyReceiveModel; every get() builds a fresh instance, nothing is cached.
 */
public final class SatellitePostcardMyReceiveModel_Factory implements Factory<SatellitePostcardMyReceiveModel> {
    /**
     * Kept as a provider rather than a value, so the lookup happens anew on each get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Resolved on every get() together with the other two providers.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Stores the providers only; nothing is resolved until get() is called.
     */
    public SatellitePostcardMyReceiveModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static entry point with the same effect as calling the constructor.
     */
    public static SatellitePostcardMyReceiveModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new SatellitePostcardMyReceiveModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Calls the model's injectable constructor directly with the given values.
     */
    public static SatellitePostcardMyReceiveModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new SatellitePostcardMyReceiveModel(repositoryManager, gson, application);
    }

    /**
     * Any reuse within a session has to come from a scoping wrapper around this factory; get()
     * itself only resolves and constructs.
     */
    @Override
    public SatellitePostcardMyReceiveModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
