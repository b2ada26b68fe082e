/*
 * Produces ReporterRankingListModel for Dagger, even though the class name drops the word List;
 * wiring code has to refer to it by this name. get() resolves the RepositoryManager, Gson and
 * Application providers in order and passes them to newInstance, the one place that calls the
 * model constructor.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ReporterRankingListModel; every get() builds a fresh instance, nothing is cached.
 */
public final class ReporterRankingModel_Factory implements Factory<ReporterRankingListModel> {
    /**
     * Kept as a Provider and resolved per get(), not at factory construction.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public ReporterRankingModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static ReporterRankingModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new ReporterRankingModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * The return type is ReporterRankingListModel, matching Factory<ReporterRankingListModel>
     * above.
     */
    public static ReporterRankingListModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new ReporterRankingListModel(repositoryManager, gson, application);
    }

    @Override
    public ReporterRankingListModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
