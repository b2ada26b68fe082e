/*
 * Gives Dagger a way to build ReportAskMeModel: get() resolves the RepositoryManager, Gson and
 * Application providers and passes them to newInstance, which calls the three-argument
 * constructor. create only wraps the providers, so no dependency is looked up until get() runs.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ReportAskMeModel; every get() builds a fresh instance, nothing is cached.
 */
public final class ReportAskMeModel_Factory implements Factory<ReportAskMeModel> {
    /**
     * Stored unresolved so each get() asks the provider again.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public ReportAskMeModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static ReportAskMeModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new ReportAskMeModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static ReportAskMeModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        // The model constructor takes all three values, so this call must keep passing them even
        // if only some are stored by the model.
        return new ReportAskMeModel(repositoryManager, gson, application);
    }

    @Override
    public ReportAskMeModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
