/*
 * Builds NewsHomeModel objects for Dagger's graph. The factory keeps providers for the repository
 * manager, Gson and the Application; get resolves them and forwards them to newInstance, which
 * calls the model constructor in that order.
 */
package app.factory.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.news.NewsHomeModel;

public final class NewsHomeModelFactory implements Factory<NewsHomeModel> {

    private final Provider<RepositoryManager> manager;

    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public NewsHomeModelFactory(Provider<RepositoryManager> manager, Provider<Gson> gson, Provider<Application> application) {
        this.manager = manager;
        this.gson = gson;
        this.application = application;
    }

    public static NewsHomeModelFactory create(Provider<RepositoryManager> manager, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new NewsHomeModelFactory(manager, gsonProvider, applicationProvider);
    }

    /**
     * Static construction for code that already has the three dependencies resolved.
     */
    public static NewsHomeModel newInstance(RepositoryManager manager, Gson gson, Application application) {
        return new NewsHomeModel(manager,gson,application);
    }

    @Override
    public NewsHomeModel get() {
        // No caching happens here: every call resolves the providers and returns a fresh model.
        return newInstance(manager.get(), gson.get(), application.get());
    }
}
