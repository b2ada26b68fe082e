/*
 * Supplies UpdatePasswordPresenter objects from five javax.inject providers. The factory keeps the
 * providers unresolved until get(), which takes one value from each provider and passes the five
 * values to newInstance(), the one place that calls the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.UpdatePasswordContract;

/**
 * Dagger factory that creates {@link UpdatePasswordPresenter}; each get() builds a new presenter.
 */
public final class UpdatePasswordPresenterFactory implements Factory<UpdatePasswordPresenter> {
    /**
     * Called on each get(); whether every presenter receives the same model is up to the
     * provider's binding.
     */
    private final Provider<UpdatePasswordContract.Model> modelProvider;

    private final Provider<UpdatePasswordContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Keeps the providers without calling or checking them, so a null provider causes a
     * NullPointerException at get(), not here.
     */
    public UpdatePasswordPresenterFactory(Provider<UpdatePasswordContract.Model> modelProvider,
            Provider<UpdatePasswordContract.View> rootViewProvider,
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
     * Static shortcut for the constructor; it builds a new factory on every call and caches
     * nothing.
     */
    public static UpdatePasswordPresenterFactory create(Provider<UpdatePasswordContract.Model> modelProvider,
            Provider<UpdatePasswordContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new UpdatePasswordPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Lets code with plain values build the presenter without providers; get() reuses this method
     * for the same constructor call.
     */
    public static UpdatePasswordPresenter newInstance(UpdatePasswordContract.Model model,
            UpdatePasswordContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new UpdatePasswordPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public UpdatePasswordPresenter get() {
        // The five providers are called in argument order, once each per call, giving a new
        // presenter every time.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
