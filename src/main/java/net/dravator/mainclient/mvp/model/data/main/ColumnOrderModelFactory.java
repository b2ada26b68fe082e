/*
 * Wraps the ColumnOrderModel constructor for Dagger. The three providers given at construction are
 * held until get() is called. get() then pulls one value from each provider and builds a new model
 * through newColumnOrderModel(), so no instance is reused here between calls.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColumnOrderModelFactory implements Factory<ColumnOrderModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public ColumnOrderModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ColumnOrderModel get() {
        return newColumnOrderModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    /**
     * Only wraps the providers. No provider is queried until get() runs, so it costs nothing to
     * call this early while the graph is being wired.
     */
    public static ColumnOrderModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new ColumnOrderModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Proxies {@link ColumnOrderModel#ColumnOrderModel(RepositoryManager, Gson, Application)}.
     */
    public static ColumnOrderModel newColumnOrderModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        return new ColumnOrderModel(repositoryManager, gson, application);
    }
}
