/*
 * Creates DingYueDetailModel objects for Dagger. get() takes one value each from the repository,
 * Gson and Application providers and hands them to the static constructor wrapper, so every call
 * yields a fresh model. create() is a static shortcut to the constructor for code that already has
 * the providers.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DingYueDetailModelFactory implements Factory<DingYueDetailModel> {
    private final Provider<RepositoryManager> appManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public DingYueDetailModelFactory(Provider<RepositoryManager> appManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        // Stored without null checks. A null provider only fails later, when get() dereferences
        // it.
        this.appManagerProvider = appManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DingYueDetailModel get() {
        return newDingYueDetailModel(appManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static DingYueDetailModelFactory create(Provider<RepositoryManager> appManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new DingYueDetailModelFactory(appManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Proxies {@link DingYueDetailModel#DingYueDetailModel(RepositoryManager, Gson, Application)}.
     */
    public static DingYueDetailModel newDingYueDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        // Skips the providers. The three values, null included, go straight to the model
        // constructor, and this factory adds no checks.
        return new DingYueDetailModel(repositoryManager, gson, application);
    }
}
