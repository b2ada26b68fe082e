/*
 * Builds BookDetailModel from three providers. The constructor and create both only store the
 * providers; get() asks each provider for a value at that moment and passes them to newInstance,
 * which calls the model's constructor.
 */
package net.dravator.mainclient.mvp.model.data.book;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BookDetailModel; every get() builds a fresh instance, nothing is cached.
 */
public final class BookDetailModel_Factory implements Factory<BookDetailModel> {
    /**
     * Providers are read lazily: nothing is fetched until get() runs, and each get() fetches
     * again.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public BookDetailModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static BookDetailModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new BookDetailModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Static path for building a model from ready values without providers; get() uses it too, so
     * both paths construct identically.
     */
    public static BookDetailModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new BookDetailModel(repositoryManager, gson, application);
    }

    @Override
    public BookDetailModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
