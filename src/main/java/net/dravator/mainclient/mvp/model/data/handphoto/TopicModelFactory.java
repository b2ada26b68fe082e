/*
 * Dagger factory that produces HandPhotoTopicModel, despite the class name. It keeps three
 * providers, resolves them in get(), and hands the values to newInstance, which runs the model's
 * @Inject constructor.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoTopicModel; every get() builds a fresh instance, nothing is cached.
 */
public final class TopicModelFactory implements Factory<HandPhotoTopicModel> {
    /**
     * Saved without any null check, so a null provider only shows up as a NullPointerException
     * inside get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public TopicModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static TopicModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new TopicModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Builds the model from concrete values for callers that already have them, bypassing the
     * providers.
     */
    public static HandPhotoTopicModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoTopicModel(repositoryManager, gson, application);
    }

    /**
     * The providers are asked on every call, left to right: repository manager, Gson, Application.
     * An exception from one leaves the remaining ones unasked.
     */
    @Override
    public HandPhotoTopicModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
