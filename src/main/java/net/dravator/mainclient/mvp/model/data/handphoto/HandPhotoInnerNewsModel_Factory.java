/*
 * The constructor and create only keep the three providers, and each get() reads a value from
 * every provider and builds HandPhotoInnerNewsModel via newInstance.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoInnerNewsModel; every get() builds a fresh instance, nothing is cached.
 */
public final class HandPhotoInnerNewsModel_Factory implements Factory<HandPhotoInnerNewsModel> {
    /**
     * Providers are final and set once at construction; they are never replaced.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HandPhotoInnerNewsModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static HandPhotoInnerNewsModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HandPhotoInnerNewsModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Direct construction from values; the model keeps only the repository manager and drops the
     * Gson and Application.
     */
    public static HandPhotoInnerNewsModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoInnerNewsModel(repositoryManager, gson, application);
    }

    @Override
    public HandPhotoInnerNewsModel get() {
        // Each call reads all three providers anew, so a provider that returns new objects yields
        // a model with new dependencies.
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
