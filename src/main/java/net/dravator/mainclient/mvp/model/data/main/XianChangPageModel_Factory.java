/*
 * Dagger factory for XianChangPageModel. create() or the constructor captures three providers, and
 * get() resolves each one and passes the results to newInstance, which calls XianChangPageModel's
 * three-argument constructor.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for XianChangPageModel; every get() builds a fresh instance, nothing is cached.
 */
public final class XianChangPageModel_Factory implements Factory<XianChangPageModel> {
    /**
     * The providers are kept without null checks. A null provider only fails once get() calls it.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public XianChangPageModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static XianChangPageModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new XianChangPageModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Static path to the model's constructor for callers holding resolved dependencies; the
     * providers are not used.
     */
    public static XianChangPageModel newInstance(RepositoryManager repositoryManager, Gson gson,
            Application application) {
        return new XianChangPageModel(repositoryManager, gson, application);
    }

    /**
     * The provider lookups run left to right on every call: repository manager, Gson, Application.
     * An exception from any lookup prevents the later ones and the construction.
     */
    @Override
    public XianChangPageModel get() {
        return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
