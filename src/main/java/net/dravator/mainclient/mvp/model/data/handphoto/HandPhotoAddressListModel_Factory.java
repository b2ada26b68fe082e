/*
 * Keeps three providers and, on each get(), reads one value from each and builds
 * HandPhotoAddressListModel through its three-argument constructor rather than the @Inject one.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoAddressListModel; every get() builds a fresh instance, nothing is cached.
 */
public final class HandPhotoAddressListModel_Factory implements Factory<HandPhotoAddressListModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Read on every get() and handed to the model's three-argument constructor, which forwards
     * only the repository manager.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HandPhotoAddressListModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static creator; the constructor only stores the providers, so no value is read at creation.
     */
    public static HandPhotoAddressListModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HandPhotoAddressListModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Callers with ready values can build the model here without providers; get() goes through the
     * same method.
     */
    public static HandPhotoAddressListModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoAddressListModel(repositoryManager, gson, application);
    }

    @Override
    public HandPhotoAddressListModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
