/*
 * Supplies UpdatePasswordModel to Dagger: get() resolves the RepositoryManager, Gson and
 * Application providers and hands them to newInstance, which invokes the model constructor. create
 * only wraps the providers, so building the factory resolves nothing.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UpdatePasswordModel; every get() builds a fresh instance, nothing is cached.
 */
public final class UpdatePasswordModelFactory implements Factory<UpdatePasswordModel> {
    /**
     * Each get() calls this provider again; whether that yields a shared instance is up to the
     * provider.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public UpdatePasswordModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static UpdatePasswordModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new UpdatePasswordModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Single construction point, so a constructor change needs edits here and in get() only.
     */
    public static UpdatePasswordModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new UpdatePasswordModel(repositoryManager, gson, application);
    }

    @Override
    public UpdatePasswordModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
