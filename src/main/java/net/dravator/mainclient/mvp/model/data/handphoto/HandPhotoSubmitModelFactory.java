/*
 * Dagger factory for the submit model. It holds a provider for each constructor argument, resolves
 * all three in get(), and delegates construction to newInstance. create() is the static route to
 * the same constructor.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoSubmitModel; every get() builds a fresh instance, nothing is cached.
 */
public final class HandPhotoSubmitModelFactory implements Factory<HandPhotoSubmitModel> {
    /**
     * None of the providers is checked for null here. A missing one fails only once get()
     * dereferences it.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HandPhotoSubmitModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static HandPhotoSubmitModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HandPhotoSubmitModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model from concrete values, for code that does not go through providers.
     */
    public static HandPhotoSubmitModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoSubmitModel(repositoryManager, gson, application);
    }

    /**
     * Each call asks all three providers again, left to right: repository manager, Gson,
     * Application. A provider that throws aborts the call before the remaining ones are asked.
     */
    @Override
    public HandPhotoSubmitModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
