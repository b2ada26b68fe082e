/*
 * Holds three providers; get() reads one value from each and constructs HandPhotoHomeNewsModel
 * through newInstance, so no instance is shared between calls.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoHomeNewsModel; every get() builds a fresh instance, nothing is cached.
 */
public final class HandPhotoHomeNewsModel_Factory implements Factory<HandPhotoHomeNewsModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HandPhotoHomeNewsModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static creator equivalent to the public constructor; it only wraps the providers.
     */
    public static HandPhotoHomeNewsModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HandPhotoHomeNewsModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model from plain values, bypassing providers; the model keeps only the repository
     * manager from these.
     */
    public static HandPhotoHomeNewsModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoHomeNewsModel(repositoryManager, gson, application);
    }

    /**
     * Any sharing of one model within a session has to come from outside this factory, since this
     * method constructs on every call.
     */
    @Override
    public HandPhotoHomeNewsModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
