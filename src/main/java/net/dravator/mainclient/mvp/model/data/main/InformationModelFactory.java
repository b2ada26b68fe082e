/*
 * Dagger Factory for InformationModel. The three providers are kept from construction. Each get()
 * call pulls current values from them and builds a new model through the static
 * newInformationModel(). create() returns a factory over the same providers without asking any of
 * them for a value.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationModelFactory implements Factory<InformationModel> {
    private final Provider<RepositoryManager> appManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public InformationModelFactory(Provider<RepositoryManager> appManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.appManagerProvider = appManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public InformationModel get() {
        return newInformationModel(appManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static InformationModelFactory create(Provider<RepositoryManager> appManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new InformationModelFactory(appManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Proxies {@link InformationModel#InformationModel(RepositoryManager, Gson, Application)}.
     */
    public static InformationModel newInformationModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        // Takes plain values instead of providers, so no provider lookup happens on this path.
        // Whatever is passed, null included, reaches the constructor unchanged.
        return new InformationModel(repositoryManager, gson, application);
    }
}
