/*
 * Lets Dagger build HandPhotoMyPublishModel. create() wraps three providers. get() pulls a
 * RepositoryManager, a Gson and an Application from them and passes them to newInstance, which
 * calls the model's @Inject constructor.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoMyPublishModel; every get() builds a fresh instance, nothing is cached.
 */
public final class HandPhotoMyPublishModelFactory implements Factory<HandPhotoMyPublishModel> {
    /**
     * The three providers are stored without null checks. A null provider fails with
     * NullPointerException only when get() first uses it, not at construction.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HandPhotoMyPublishModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static HandPhotoMyPublishModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HandPhotoMyPublishModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Skips the providers entirely, for a caller that already holds the three dependencies.
     */
    public static HandPhotoMyPublishModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoMyPublishModel(repositoryManager, gson, application);
    }

    /**
     * Java evaluates arguments left to right, so the providers are asked in the order repository
     * manager, Gson, Application. If one throws, the later ones are never asked.
     */
    @Override
    public HandPhotoMyPublishModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
