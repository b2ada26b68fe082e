/*
 * Gives Dagger a way to build FilmDetailModel objects. Providers for the repository manager, Gson
 * and the Application are kept as fields, and get resolves them and passes them through
 * newInstance to the model constructor in that order.
 */
package app.factory.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.news.FilmDetailModel;

public final class FilmDetailModelFactory implements Factory<FilmDetailModel> {

    private final Provider<RepositoryManager> manager;

    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public FilmDetailModelFactory(Provider<RepositoryManager> manager, Provider<Gson> gson, Provider<Application> application) {
        this.manager = manager;
        this.gson = gson;
        this.application = application;
    }

    public static FilmDetailModelFactory create(Provider<RepositoryManager> manager, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new FilmDetailModelFactory(manager, gsonProvider, applicationProvider);
    }

    /**
     * Bypasses the providers when the three dependencies are already available.
     */
    public static FilmDetailModel newInstance(RepositoryManager manager, Gson gson, Application application) {
        return new FilmDetailModel(manager,gson,application);
    }

    @Override
    public FilmDetailModel get() {
        // Every invocation resolves the three providers and constructs a separate model instance.
        return newInstance(manager.get(), gson.get(), application.get());
    }
}
