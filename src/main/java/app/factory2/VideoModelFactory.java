/*
 * Dagger factory that builds a VideoModel from a RepositoryManager, a Gson and the Application.
 * Every get call reads all three providers and constructs a new model, with nothing cached. create
 * wraps the providers, and newInstance builds a model directly from ready values.
 */
package app.factory2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.video.VideoModel;

public final class VideoModelFactory implements Factory<VideoModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public VideoModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static VideoModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new VideoModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Used by get and open to callers that already hold the dependencies.
     */
    public static VideoModel newInstance(RepositoryManager repositoryManager, Gson gson, Application application) {
        return new VideoModel(repositoryManager, gson, application);
    }

    @Override
    public VideoModel get() {
        // Reads the providers in constructor-argument order: repository manager, Gson, then
        // Application.
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
