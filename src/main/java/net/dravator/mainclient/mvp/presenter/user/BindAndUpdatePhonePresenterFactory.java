/*
 * Creates BindAndUpdatePhonePresenter objects from five providers: a model, a view, an
 * RxErrorHandler, the Application and the AppManager. The constructor and create() only keep the
 * providers, get() resolves all five at call time, and newInstance() is the one spot that calls
 * the presenter constructor. Because the factory keeps no presenter, whether repeated get() calls
 * share objects depends entirely on the providers supplied.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.BindAndUpdatePhoneContract;

/**
 * Dagger factory that creates {@link BindAndUpdatePhonePresenter}; each get() builds a new presenter.
 */
public final class BindAndUpdatePhonePresenterFactory implements Factory<BindAndUpdatePhonePresenter> {
    /**
     * Storing providers postpones each lookup until get() instead of fixing it at construction.
     */
    private final Provider<BindAndUpdatePhoneContract.Model> modelProvider;

    private final Provider<BindAndUpdatePhoneContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Providers are taken as given; a null one goes unnoticed here and throws only when get()
     * calls it.
     */
    public BindAndUpdatePhonePresenterFactory(Provider<BindAndUpdatePhoneContract.Model> modelProvider,
            Provider<BindAndUpdatePhoneContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static alias for the constructor.
     */
    public static BindAndUpdatePhonePresenterFactory create(Provider<BindAndUpdatePhoneContract.Model> modelProvider,
            Provider<BindAndUpdatePhoneContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new BindAndUpdatePhonePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Shared by get() and direct callers, so the argument order here must stay in line with the
     * presenter constructor.
     */
    public static BindAndUpdatePhonePresenter newInstance(BindAndUpdatePhoneContract.Model model,
            BindAndUpdatePhoneContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new BindAndUpdatePhonePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public BindAndUpdatePhonePresenter get() {
        // The five provider calls run left to right, model first, app manager last.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
