/*
 * Supplies HandPhotoPictureDetailModel instances to Dagger. The providers are captured once at
 * construction. Each get() resolves them afresh and builds the model through newInstance, the same
 * path a caller with ready-made dependencies can use directly.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoPictureDetailModel; every get() builds a fresh instance, nothing is cached.
 */
public final class HandPhotoPictureDetailModelFactory implements Factory<HandPhotoPictureDetailModel> {
    /**
     * Captured as given, with no null check. A null provider surfaces as a NullPointerException on
     * the first get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HandPhotoPictureDetailModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static HandPhotoPictureDetailModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HandPhotoPictureDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static HandPhotoPictureDetailModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoPictureDetailModel(repositoryManager, gson, application);
    }

    /**
     * Provider lookups happen on every call, in argument order: repository manager, then Gson,
     * then Application. An exception from one stops the later lookups and the model is not built.
     */
    @Override
    public HandPhotoPictureDetailModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
