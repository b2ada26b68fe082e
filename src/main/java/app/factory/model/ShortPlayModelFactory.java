/*
 * Gives Dagger a factory for ShortPlayModel. The repository manager, Gson and Application
 * providers are stored at construction, then resolved in get and handed to newInstance, which
 * passes them to the model constructor in the same order.
 */
package app.factory.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.news.ShortPlayModel;

public final class ShortPlayModelFactory implements Factory<ShortPlayModel> {

    private final Provider<RepositoryManager> manager;

    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public ShortPlayModelFactory(Provider<RepositoryManager> manager, Provider<Gson> gson, Provider<Application> application) {
        this.manager = manager;
        this.gson = gson;
        this.application = application;
    }

    public static ShortPlayModelFactory create(Provider<RepositoryManager> manager, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new ShortPlayModelFactory(manager, gsonProvider, applicationProvider);
    }

    /**
     * Direct construction path that skips provider lookup when the dependencies are already in
     * hand.
     */
    public static ShortPlayModel newInstance(RepositoryManager manager, Gson gson, Application application) {
        return new ShortPlayModel(manager,gson,application);
    }

    @Override
    public ShortPlayModel get() {
        // A new model is built on every call from freshly resolved providers, and nothing is
        // retained.
        return newInstance(manager.get(), gson.get(), application.get());
    }
}
