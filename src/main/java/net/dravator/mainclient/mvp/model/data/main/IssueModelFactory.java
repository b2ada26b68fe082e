/*
 * Supplies IssueModel instances for Dagger. The stored providers are read anew on each get(), and
 * their repository manager, Gson and Application go through newIssueModel() into the model
 * constructor. Every get() therefore produces a separate IssueModel, with no caching in this
 * class.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueModelFactory implements Factory<IssueModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public IssueModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public IssueModel get() {
        return newIssueModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    /**
     * Only builds the factory. Provider lookups wait until get() is called.
     */
    public static IssueModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new IssueModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Proxies {@link IssueModel#IssueModel(RepositoryManager, Gson, Application)}.
     */
    public static IssueModel newIssueModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        return new IssueModel(repositoryManager, gson, application);
    }
}
