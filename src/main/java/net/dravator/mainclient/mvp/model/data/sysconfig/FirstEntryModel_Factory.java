/*
 * Supplies FirstEntryModel to Dagger by taking a RepositoryManager, a Gson and the Application
 * from three providers and passing them, in that order, to the model constructor. create wraps the
 * providers into a factory, newInstance builds a model from values already in hand, and get joins
 * the two by resolving each provider at call time.
 */
package net.dravator.mainclient.mvp.model.data.sysconfig;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FirstEntryModel; every get() builds a fresh instance, nothing is cached.
 */
public final class FirstEntryModel_Factory implements Factory<FirstEntryModel> {
    /**
     * Holds the provider, not its value; get() asks it again on every call, so any scoping belongs
     * to the provider.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public FirstEntryModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static FirstEntryModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new FirstEntryModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Lets code that already holds the three dependencies skip the providers; get() also routes
     * through here, so construction lives in one place.
     */
    public static FirstEntryModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new FirstEntryModel(repositoryManager, gson, application);
    }

    @Override
    public FirstEntryModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
