/*
 * Dagger factory for the topic-choose model. Three providers are kept, and get() resolves them and
 * passes the results to newInstance, which invokes the model's @Inject constructor.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HandPhotoTopicChooseModel; every get() builds a fresh instance, nothing is cached.
 */
public final class HandPhotoTopicChooseModelFactory implements Factory<HandPhotoTopicChooseModel> {
    /**
     * Stored as passed in, without null checks. A null provider is noticed only when get() runs.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HandPhotoTopicChooseModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static HandPhotoTopicChooseModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HandPhotoTopicChooseModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Direct construction from resolved dependencies, for callers that hold them already.
     */
    public static HandPhotoTopicChooseModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new HandPhotoTopicChooseModel(repositoryManager, gson, application);
    }

    /**
     * Arguments are evaluated left to right, so the repository manager provider is asked first and
     * the Application provider last. An exception from any of them means no model is returned.
     */
    @Override
    public HandPhotoTopicChooseModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
