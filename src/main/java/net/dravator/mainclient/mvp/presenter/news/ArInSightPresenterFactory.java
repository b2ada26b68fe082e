/*
 * Turns five providers into ArInSightPresenter objects: the ArInSightContract model and view, an
 * RxErrorHandler, the Application and an AppManager. The constructor and create only store the
 * providers. Each get() asks every provider for a value and passes the five to newInstance.
 * newInstance can also be called directly with ready values, which skips the providers entirely.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.ArInSightContract;

/**
 * Dagger factory that creates {@link ArInSightPresenter}; each get() builds a new presenter.
 */
public final class ArInSightPresenterFactory implements Factory<ArInSightPresenter> {
    /**
     * The five providers are final and are resolved only inside get(), never at construction time.
     */
    private final Provider<ArInSightContract.Model> modelProvider;

    private final Provider<ArInSightContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public ArInSightPresenterFactory(Provider<ArInSightContract.Model> modelProvider,
            Provider<ArInSightContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Providers are stored without a null check, so a null one only fails with a
        // NullPointerException when get() first calls it.
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static ArInSightPresenterFactory create(Provider<ArInSightContract.Model> modelProvider,
            Provider<ArInSightContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Behaves the same as the constructor; each call returns a distinct factory over the given
        // providers.
        return new ArInSightPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static ArInSightPresenter newInstance(ArInSightContract.Model model,
            ArInSightContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Forwards its arguments unchanged, in the order model, view, handler, application,
        // appManager, and does no checking of its own.
        return new ArInSightPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public ArInSightPresenter get() {
        // Caches nothing: every call queries the providers from model to appManager again. Whether
        // two presenters share a model or view therefore depends on how those providers are
        // scoped.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
