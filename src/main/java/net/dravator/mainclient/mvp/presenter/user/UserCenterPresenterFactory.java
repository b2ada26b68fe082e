/*
 * Turns five injected providers into UserCenterPresenter objects. The factory holds the providers
 * unresolved until get(), which takes one value from each provider and hands them to
 * newInstance(), the only place that calls the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.UserCenterContract;

/**
 * Dagger factory that creates {@link UserCenterPresenter}; each get() builds a new presenter.
 */
public final class UserCenterPresenterFactory implements Factory<UserCenterPresenter> {
    /**
     * Asked for a model on each get(); whether presenters share one depends on the binding behind
     * it.
     */
    private final Provider<UserCenterContract.Model> modelProvider;

    private final Provider<UserCenterContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only assigns the providers; none is called or checked, so a null one surfaces as a
     * NullPointerException at get().
     */
    public UserCenterPresenterFactory(Provider<UserCenterContract.Model> modelProvider,
            Provider<UserCenterContract.View> rootViewProvider,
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
     * Static alternative to the constructor that builds a new factory on every call.
     */
    public static UserCenterPresenterFactory create(Provider<UserCenterContract.Model> modelProvider,
            Provider<UserCenterContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new UserCenterPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Creates the presenter from plain values without providers, keeping the constructor's
     * parameter order.
     */
    public static UserCenterPresenter newInstance(UserCenterContract.Model model,
            UserCenterContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new UserCenterPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public UserCenterPresenter get() {
        // Calls each provider once, from model through app manager, and builds a new presenter on
        // each call.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
