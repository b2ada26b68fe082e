/*
 * Hands PdfReadModel to Dagger: get() resolves the RepositoryManager, Gson and Application
 * providers and feeds them to newInstance, which calls the model constructor in that argument
 * order. The static create only bundles the providers into a factory, so no provider is touched
 * until get() runs.
 */
package net.dravator.mainclient.mvp.model.data.sysconfig;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PdfReadModel; every get() builds a fresh instance, nothing is cached.
 */
public final class PdfReadModel_Factory implements Factory<PdfReadModel> {
    /**
     * Kept as a Provider so the dependency is looked up per get(), never once at factory
     * construction.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public PdfReadModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static PdfReadModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new PdfReadModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Direct construction path with resolved values; a change to the PdfReadModel constructor must
     * be mirrored here and in get().
     */
    public static PdfReadModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new PdfReadModel(repositoryManager, gson, application);
    }

    @Override
    public PdfReadModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
