/*
 * Produces YouthNewsListModel objects for Dagger by drawing a RepositoryManager, a Gson and an
 * Application from providers and handing them, in that order, to the model's constructor.
 */
package net.dravator.mainclient.mvp.model.data.youth;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for YouthNewsListModel; every get() builds a fresh instance, nothing is cached.
 */
public final class YouthNewsListModel_Factory implements Factory<YouthNewsListModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public YouthNewsListModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Holds on to the providers but calls none of them, so no dependency exists until get() is
     * called.
     */
    public static YouthNewsListModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new YouthNewsListModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model directly from three ready values, with no provider involved.
     */
    public static YouthNewsListModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new YouthNewsListModel(repositoryManager, gson, application);
    }

    @Override
    public YouthNewsListModel get() {
        // Every call resolves each provider again, in the order of the constructor's parameters:
        // repository manager, Gson, application.
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
