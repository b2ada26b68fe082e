/*
 * Creates LocalSubListModel instances for Dagger. Providers for the repository manager, Gson and
 * the Application are captured at construction, and get resolves all three and routes them through
 * newInstance to the model constructor in that order.
 */
package app.factory.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.news.LocalSubListModel;

public final class LocalSubListModelFactory implements Factory<LocalSubListModel> {

    private final Provider<RepositoryManager> manager;

    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public LocalSubListModelFactory(Provider<RepositoryManager> manager, Provider<Gson> gson, Provider<Application> application) {
        this.manager = manager;
        this.gson = gson;
        this.application = application;
    }

    public static LocalSubListModelFactory create(Provider<RepositoryManager> manager, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new LocalSubListModelFactory(manager, gsonProvider, applicationProvider);
    }

    /**
     * Builds a model directly from resolved dependencies, skipping the provider layer.
     */
    public static LocalSubListModel newInstance(RepositoryManager manager, Gson gson, Application application) {
        return new LocalSubListModel(manager,gson,application);
    }

    @Override
    public LocalSubListModel get() {
        // Each call re-reads the providers and returns a newly built model, so the factory keeps
        // no model between calls.
        return newInstance(manager.get(), gson.get(), application.get());
    }
}
