/*
 * Creates SpecialAreaHotPresenter objects from five providers: the SpecialAreaHotContract model
 * and view, an RxErrorHandler, the Application and an AppManager. Building the factory, directly
 * or with create, only stores the providers. Each get() resolves all five and hands the values to
 * newInstance, which passes them on to the presenter constructor in the same order. newInstance
 * also works on its own for callers with ready values.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaHotContract;

/**
 * Dagger factory that creates {@link SpecialAreaHotPresenter}; each get() builds a new presenter.
 */
public final class SpecialAreaHotPresenterFactory implements Factory<SpecialAreaHotPresenter> {
    /**
     * The five final providers are consulted only from get(); construction does not touch them.
     */
    private final Provider<SpecialAreaHotContract.Model> modelProvider;

    private final Provider<SpecialAreaHotContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public SpecialAreaHotPresenterFactory(Provider<SpecialAreaHotContract.Model> modelProvider,
            Provider<SpecialAreaHotContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Stored without any null check, so a null provider is only noticed as a
        // NullPointerException at the first get().
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static SpecialAreaHotPresenterFactory create(Provider<SpecialAreaHotContract.Model> modelProvider,
            Provider<SpecialAreaHotContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Behaves like the constructor; each call creates a fresh factory around the given
        // providers.
        return new SpecialAreaHotPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static SpecialAreaHotPresenter newInstance(SpecialAreaHotContract.Model model,
            SpecialAreaHotContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Forwards the arguments as they are, in the order model, view, handler, application,
        // appManager, with no checks of its own.
        return new SpecialAreaHotPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public SpecialAreaHotPresenter get() {
        // Nothing is cached: every call asks all five providers again, from model to appManager.
        // Whether presenters reuse a model or view depends on the providers' scoping.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
