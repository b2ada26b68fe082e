/*
 * Supplies AssistantModel objects through Dagger's Factory interface. The constructor only stores
 * the three providers, and get() reads all three each time it runs, so each call to get() builds a
 * new AssistantModel and nothing is cached here. The static create() and newAssistantModel() give
 * the same two steps to callers that hold providers or finished values.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantModelFactory implements Factory<AssistantModel> {
    /**
     * Not read until get() runs, so whatever this provider returns at that moment is the
     * repository the new model receives.
     */
    private final Provider<RepositoryManager> appManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public AssistantModelFactory(Provider<RepositoryManager> appManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.appManagerProvider = appManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AssistantModel get() {
        return newAssistantModel(appManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static AssistantModelFactory create(Provider<RepositoryManager> appManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new AssistantModelFactory(appManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Proxies {@link AssistantModel#AssistantModel(RepositoryManager, Gson, Application)}.
     */
    public static AssistantModel newAssistantModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        return new AssistantModel(repositoryManager, gson, application);
    }
}
