/*
 * Produces GlobalQuickReportPresenter objects out of five providers: the GlobalQuickReportContract
 * model and view, an RxErrorHandler, the Application and an AppManager. The constructor and the
 * static create only store those providers and resolve none of them. Every get() then pulls one
 * value from each provider and forwards the five to newInstance, which calls the presenter
 * constructor. newInstance also serves callers that already hold the five values.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.GlobalQuickReportContract;

/**
 * Dagger factory that creates {@link GlobalQuickReportPresenter}; each get() builds a new presenter.
 */
public final class GlobalQuickReportPresenterFactory implements Factory<GlobalQuickReportPresenter> {
    /**
     * Final providers that stay unresolved until get() is called; nothing is fetched at
     * construction.
     */
    private final Provider<GlobalQuickReportContract.Model> modelProvider;

    private final Provider<GlobalQuickReportContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public GlobalQuickReportPresenterFactory(Provider<GlobalQuickReportContract.Model> modelProvider,
            Provider<GlobalQuickReportContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // The providers are assigned as given, with no null check. A null provider only fails,
        // with a NullPointerException, once get() dereferences it.
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static GlobalQuickReportPresenterFactory create(Provider<GlobalQuickReportContract.Model> modelProvider,
            Provider<GlobalQuickReportContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Same effect as calling the constructor; a fresh factory comes back on every call.
        return new GlobalQuickReportPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static GlobalQuickReportPresenter newInstance(GlobalQuickReportContract.Model model,
            GlobalQuickReportContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Hands its arguments to the presenter constructor unchanged, in the order model, view,
        // handler, application, appManager.
        return new GlobalQuickReportPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public GlobalQuickReportPresenter get() {
        // Keeps no cached presenter: each call asks all five providers again, from model to
        // appManager. Whether presenters share a model or view is decided by the providers'
        // scoping.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
