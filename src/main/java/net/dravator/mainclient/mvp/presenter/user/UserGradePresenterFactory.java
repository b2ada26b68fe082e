/*
 * Supplies UserGradePresenter objects from five javax.inject providers. Construction just keeps
 * the providers; get() resolves each one and forwards the five values to newInstance(), which
 * makes the only call to the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.UserGradeContract;

/**
 * Dagger factory that creates {@link UserGradePresenter}; each get() builds a new presenter.
 */
public final class UserGradePresenterFactory implements Factory<UserGradePresenter> {
    /**
     * Called again on every get(), so whether the model is shared follows from the provider's
     * binding.
     */
    private final Provider<UserGradeContract.Model> modelProvider;

    private final Provider<UserGradeContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Assigns the providers without calling or checking them; a null provider fails only once
     * get() is used.
     */
    public UserGradePresenterFactory(Provider<UserGradeContract.Model> modelProvider,
            Provider<UserGradeContract.View> rootViewProvider,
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
     * Static form of the constructor; a new factory is returned each time and nothing is cached.
     */
    public static UserGradePresenterFactory create(Provider<UserGradeContract.Model> modelProvider,
            Provider<UserGradeContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new UserGradePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Lets code with ready values build the presenter without providers; get() goes through this
     * same method.
     */
    public static UserGradePresenter newInstance(UserGradeContract.Model model,
            UserGradeContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new UserGradePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public UserGradePresenter get() {
        // Resolves the providers in argument order, once each per call, returning a new presenter.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
