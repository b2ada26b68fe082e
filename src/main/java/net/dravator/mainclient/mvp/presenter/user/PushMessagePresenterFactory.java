/*
 * Keeps five providers matching PushMessagePresenter's constructor and builds a presenter from
 * them whenever get is called. get resolves each provider and passes the values to newInstance,
 * which wraps the constructor and can also be called with values already in hand. create gives the
 * same result as the constructor. No field changes after construction.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.PushMessageContract;

/**
 * Dagger factory that creates {@link PushMessagePresenter}; each get() builds a new presenter.
 */
public final class PushMessagePresenterFactory implements Factory<PushMessagePresenter> {
    /**
     * One provider per presenter constructor argument, in the constructor's order. They are never
     * reassigned.
     */
    private final Provider<PushMessageContract.Model> modelProvider;

    private final Provider<PushMessageContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public PushMessagePresenterFactory(Provider<PushMessageContract.Model> modelProvider,
            Provider<PushMessageContract.View> rootViewProvider,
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
     * Static form of the constructor with no added logic.
     */
    public static PushMessagePresenterFactory create(Provider<PushMessageContract.Model> modelProvider,
            Provider<PushMessageContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new PushMessagePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Builds the presenter directly from given values without using any provider. get relies on
     * this, so construction happens in one place.
     */
    public static PushMessagePresenter newInstance(PushMessageContract.Model model,
            PushMessageContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new PushMessagePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public PushMessagePresenter get() {
        // Each provider is resolved once per call, left to right. A failing provider prevents the
        // presenter from being created.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
