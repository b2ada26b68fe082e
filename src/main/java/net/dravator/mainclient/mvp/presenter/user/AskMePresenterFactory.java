/*
 * Produces AskMePresenter objects: get() fetches one value from each of five providers and
 * forwards them, in fixed order, through newInstance() to the presenter constructor. create() and
 * the constructor only store the providers. The factory keeps no state beyond those providers, so
 * what two get() calls share depends on what the providers return.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.AskMeContract;

/**
 * Dagger factory that creates {@link AskMePresenter}; each get() builds a new presenter.
 */
public final class AskMePresenterFactory implements Factory<AskMePresenter> {
    /**
     * Kept as providers so each dependency is fetched when a presenter is built, not when the
     * factory is built.
     */
    private final Provider<AskMeContract.Model> modelProvider;

    private final Provider<AskMeContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * No null checks; a missing provider fails only when get() dereferences it.
     */
    public AskMePresenterFactory(Provider<AskMeContract.Model> modelProvider,
            Provider<AskMeContract.View> rootViewProvider,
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
     * Static form of the constructor.
     */
    public static AskMePresenterFactory create(Provider<AskMeContract.Model> modelProvider,
            Provider<AskMeContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new AskMePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Also callable directly with ready-made dependencies; the order must follow the presenter
     * constructor.
     */
    public static AskMePresenter newInstance(AskMeContract.Model model,
            AskMeContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new AskMePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public AskMePresenter get() {
        // Providers are called left to right, from the model to the app manager.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
