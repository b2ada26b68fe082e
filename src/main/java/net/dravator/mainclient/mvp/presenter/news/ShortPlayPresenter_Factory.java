/*
 * Builds ShortPlayPresenter objects from five providers: the ShortPlayContract model and view, an
 * RxErrorHandler, the Application and an AppManager. The constructor and create only record the
 * providers. Each get() pulls one value from every provider and forwards them to newInstance,
 * which calls the presenter constructor in the same order. newInstance can also be used directly
 * with ready values.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.ShortPlayContract;

/**
 * Dagger factory that creates {@link ShortPlayPresenter}; each get() builds a new presenter.
 */
public final class ShortPlayPresenter_Factory implements Factory<ShortPlayPresenter> {
    /**
     * The final providers are resolved only inside get(), never at construction.
     */
    private final Provider<ShortPlayContract.Model> modelProvider;

    private final Provider<ShortPlayContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public ShortPlayPresenter_Factory(Provider<ShortPlayContract.Model> modelProvider,
            Provider<ShortPlayContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // No null check is done on the providers, so a null one shows up as a NullPointerException
        // only at the first get().
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static ShortPlayPresenter_Factory create(Provider<ShortPlayContract.Model> modelProvider,
            Provider<ShortPlayContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Equivalent to the constructor; each call returns a distinct factory sharing the given
        // providers.
        return new ShortPlayPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static ShortPlayPresenter newInstance(ShortPlayContract.Model model,
            ShortPlayContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Hands the arguments unchanged to the presenter constructor in the order model, view,
        // handler, application, appManager, without checks.
        return new ShortPlayPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public ShortPlayPresenter get() {
        // Caches nothing: every call queries all providers again, model first and appManager last.
        // Whether presenters share a model or view depends on how those providers are scoped.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
