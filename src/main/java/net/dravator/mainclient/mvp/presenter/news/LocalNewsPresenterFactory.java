/*
 * Assembles LocalNewsPresenter objects from five providers: the LocalNewsContract model and view,
 * an RxErrorHandler, the Application and an AppManager. The constructor and create store the
 * providers without resolving them. Every get() resolves all five and passes them to newInstance,
 * which calls the presenter constructor in the same order. Callers holding concrete values can
 * call newInstance directly.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.LocalNewsContract;

/**
 * Dagger factory that creates {@link LocalNewsPresenter}; each get() builds a new presenter.
 */
public final class LocalNewsPresenterFactory implements Factory<LocalNewsPresenter> {
    /**
     * The five final providers are used only when get() is called, not during construction.
     */
    private final Provider<LocalNewsContract.Model> modelProvider;

    private final Provider<LocalNewsContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public LocalNewsPresenterFactory(Provider<LocalNewsContract.Model> modelProvider,
            Provider<LocalNewsContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // No null check is made here; a null provider only shows up as a NullPointerException when
        // get() first uses it.
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static LocalNewsPresenterFactory create(Provider<LocalNewsContract.Model> modelProvider,
            Provider<LocalNewsContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Equivalent to the constructor; separate calls return separate factories over the same
        // providers.
        return new LocalNewsPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static LocalNewsPresenter newInstance(LocalNewsContract.Model model,
            LocalNewsContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Sends its arguments unchanged to the presenter constructor as model, view, handler,
        // application, appManager.
        return new LocalNewsPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public LocalNewsPresenter get() {
        // Resolves every provider on each call, model first and appManager last, and caches
        // nothing. The providers' scoping therefore decides whether presenters share a model or
        // view.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
