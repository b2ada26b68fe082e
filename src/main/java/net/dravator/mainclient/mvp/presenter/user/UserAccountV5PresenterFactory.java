/*
 * Builds UserAccount_V5Presenter objects from five injected providers. Construction only records
 * the providers; get() resolves each of them once and forwards the values to newInstance(), which
 * holds the only call to the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.UserAccount_V5Contract;

/**
 * Dagger factory that creates {@link UserAccount_V5Presenter}; each get() builds a new presenter.
 */
public final class UserAccountV5PresenterFactory implements Factory<UserAccount_V5Presenter> {
    /**
     * Queried again on each get(), so whether models are shared follows from how the provider is
     * bound.
     */
    private final Provider<UserAccount_V5Contract.Model> modelProvider;

    private final Provider<UserAccount_V5Contract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Fields are assigned as given, with no call or null check, so a null provider fails only when
     * get() runs.
     */
    public UserAccountV5PresenterFactory(Provider<UserAccount_V5Contract.Model> modelProvider,
            Provider<UserAccount_V5Contract.View> rootViewProvider,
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
     * Static equivalent of the constructor, returning a new factory around the same providers each
     * time.
     */
    public static UserAccountV5PresenterFactory create(Provider<UserAccount_V5Contract.Model> modelProvider,
            Provider<UserAccount_V5Contract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new UserAccountV5PresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Builds the presenter from values already at hand, in the order model, view, error handler,
     * application, app manager.
     */
    public static UserAccount_V5Presenter newInstance(UserAccount_V5Contract.Model model,
            UserAccount_V5Contract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new UserAccount_V5Presenter(model, rootView, handler, application, appManager);
    }

    @Override
    public UserAccount_V5Presenter get() {
        // Each call asks every provider once, model first and app manager last, and returns a new
        // presenter.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
