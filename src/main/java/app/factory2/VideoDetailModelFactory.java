/*
 * Dagger factory that builds a VideoDetailModel from a RepositoryManager, a Gson and the
 * Application. Each get pulls a value from all three providers and constructs a new model, so the
 * factory caches nothing. create wraps the providers, and newInstance builds a model straight from
 * values already in hand.
 */
package app.factory2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.video.VideoDetailModel;

public final class VideoDetailModelFactory implements Factory<VideoDetailModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public VideoDetailModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static VideoDetailModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new VideoDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Lets a caller that already holds the three dependencies build a model without going through
     * providers.
     */
    public static VideoDetailModel newInstance(RepositoryManager repositoryManager, Gson gson, Application application) {
        return new VideoDetailModel(repositoryManager, gson, application);
    }

    @Override
    public VideoDetailModel get() {
        // Reads the providers in constructor-argument order: repository manager, Gson, then
        // Application.
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
