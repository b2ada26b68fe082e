/*
 * Provides HandPhotoTopicDetailModel to Dagger even though the factory's own name is shorter.
 * create() wraps three providers, and get() resolves them and builds the model through
 * newInstance.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoTopicDetailModel; every get() builds a fresh instance, nothing is cached.
 */
public final class TopicDetailModelFactory implements Factory<HandPhotoTopicDetailModel> {
    /**
     * Kept exactly as passed to the constructor; a null provider goes undetected until get() uses
     * it.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public TopicDetailModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static TopicDetailModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new TopicDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Static entry that calls the model's constructor with ready values and never consults the
     * providers.
     */
    public static HandPhotoTopicDetailModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoTopicDetailModel(repositoryManager, gson, application);
    }

    /**
     * Each call resolves all three providers again, in argument order: repository manager, Gson,
     * Application. If one throws, the later ones are skipped and nothing is built.
     */
    @Override
    public HandPhotoTopicDetailModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
