/*
 * Creates PushSettingPresenter objects from five javax.inject providers. The constructor and
 * create() only keep the providers; nothing is resolved until get(), which takes one value from
 * each provider and hands them to newInstance(), the single place that calls the presenter
 * constructor.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.PushSettingContract;

/**
 * Dagger factory that creates {@link PushSettingPresenter}; each get() builds a new presenter.
 */
public final class PushSettingPresenterFactory implements Factory<PushSettingPresenter> {
    /**
     * Read again on every get(), so whether two presenters share a model depends on how this
     * provider is bound, not on this class.
     */
    private final Provider<PushSettingContract.Model> modelProvider;

    private final Provider<PushSettingContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Keeps the providers without calling or null-checking them, so a null provider shows up as a
     * NullPointerException only when get() runs.
     */
    public PushSettingPresenterFactory(Provider<PushSettingContract.Model> modelProvider,
            Provider<PushSettingContract.View> rootViewProvider,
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
     * Static counterpart of the constructor; each call returns a new factory that holds the same
     * providers.
     */
    public static PushSettingPresenterFactory create(Provider<PushSettingContract.Model> modelProvider,
            Provider<PushSettingContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new PushSettingPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Lets a caller that already has plain values build the presenter without any providers; get()
     * goes through here too.
     */
    public static PushSettingPresenter newInstance(PushSettingContract.Model model,
            PushSettingContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new PushSettingPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public PushSettingPresenter get() {
        // Providers are called left to right, model first and app manager last, once each per
        // call.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
