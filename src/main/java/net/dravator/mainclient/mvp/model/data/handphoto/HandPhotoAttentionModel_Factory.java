/*
 * Stores three providers and builds a HandPhotoAttentionModel on each get() by reading each
 * provider once and calling newInstance.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoAttentionModel; every get() builds a fresh instance, nothing is cached.
 */
public final class HandPhotoAttentionModel_Factory implements Factory<HandPhotoAttentionModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Only stores the providers; no provider is read until get() runs.
     */
    public HandPhotoAttentionModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static HandPhotoAttentionModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HandPhotoAttentionModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Constructs the model directly from values; get() delegates here, so a change to the model's
     * constructor must be matched in this call.
     */
    public static HandPhotoAttentionModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoAttentionModel(repositoryManager, gson, application);
    }

    @Override
    public HandPhotoAttentionModel get() {
        // Providers are read in argument order: repository manager first, then Gson, then
        // Application.
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
