/*
 * Builds UserHomePresenter objects from five javax.inject providers through the injected
 * five-argument constructor, never the application-only one. The factory keeps the providers
 * unresolved until get(), which resolves each once and hands the values to newInstance().
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.UserHomeContract;

/**
 * Dagger factory that creates {@link UserHomePresenter}; each get() builds a new presenter.
 */
public final class UserHomePresenterFactory implements Factory<UserHomePresenter> {
    /**
     * Asked again on each get(); whether presenters share one model depends on the provider's
     * binding.
     */
    private final Provider<UserHomeContract.Model> modelProvider;

    private final Provider<UserHomeContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers without calling or null-checking them, so a null provider fails only
     * when get() runs.
     */
    public UserHomePresenterFactory(Provider<UserHomeContract.Model> modelProvider,
            Provider<UserHomeContract.View> rootViewProvider,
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
     * Static counterpart of the constructor, giving a new factory on every call.
     */
    public static UserHomePresenterFactory create(Provider<UserHomeContract.Model> modelProvider,
            Provider<UserHomeContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new UserHomePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Calls the injected five-argument constructor, so the model comes from the caller rather than
     * being built from the application.
     */
    public static UserHomePresenter newInstance(UserHomeContract.Model model,
            UserHomeContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new UserHomePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public UserHomePresenter get() {
        // Providers are called left to right, model first and app manager last, once each per
        // call, and every call returns a new presenter.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
