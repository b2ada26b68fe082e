/*
 * Creates LiveChannelPresenter objects from five providers: the LiveChannelContract model and
 * view, an RxErrorHandler, the Application and an AppManager. Building the factory, by constructor
 * or create, only records the providers. Each get() resolves all of them and passes the results to
 * newInstance, which invokes the presenter constructor in that order. newInstance can be used on
 * its own when the values are already at hand.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.LiveChannelContract;

/**
 * Dagger factory that creates {@link LiveChannelPresenter}; each get() builds a new presenter.
 */
public final class LiveChannelPresenterFactory implements Factory<LiveChannelPresenter> {
    /**
     * The five providers are final and are consulted only from get(), never when the factory is
     * built.
     */
    private final Provider<LiveChannelContract.Model> modelProvider;

    private final Provider<LiveChannelContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public LiveChannelPresenterFactory(Provider<LiveChannelContract.Model> modelProvider,
            Provider<LiveChannelContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // The providers are not validated. A null provider is noticed only as a
        // NullPointerException at the first get().
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static LiveChannelPresenterFactory create(Provider<LiveChannelContract.Model> modelProvider,
            Provider<LiveChannelContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // A static alternative to the constructor; each call yields a separate factory around the
        // same providers.
        return new LiveChannelPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static LiveChannelPresenter newInstance(LiveChannelContract.Model model,
            LiveChannelContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Passes the five values straight through in the order model, view, handler, application,
        // appManager, with no checks here.
        return new LiveChannelPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public LiveChannelPresenter get() {
        // Queries each provider on every call, model first and appManager last, and caches no
        // result. Sharing of the model or view between presenters therefore depends on provider
        // scoping.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
