/*
 * Turns five javax.inject providers into ReporterRankingListPresenter objects. The factory holds
 * only the providers; nothing is resolved until get(), which pulls one value from each provider
 * and forwards them to newInstance(), the single call site of the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.ReporterRankingListContract;

/**
 * Dagger factory that creates {@link ReporterRankingListPresenter}; each get() builds a new presenter.
 */
public final class ReporterRankingListPresenterFactory implements Factory<ReporterRankingListPresenter> {
    /**
     * Queried once per get(); the binding behind it, not this factory, decides whether presenters
     * share one model.
     */
    private final Provider<ReporterRankingListContract.Model> modelProvider;

    private final Provider<ReporterRankingListContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only assigns the fields; the providers are neither called nor null-checked, so a missing one
     * surfaces as a NullPointerException at the first get().
     */
    public ReporterRankingListPresenterFactory(Provider<ReporterRankingListContract.Model> modelProvider,
            Provider<ReporterRankingListContract.View> rootViewProvider,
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
     * Static alternative to the constructor; every call gives a new factory around the same
     * providers.
     */
    public static ReporterRankingListPresenterFactory create(Provider<ReporterRankingListContract.Model> modelProvider,
            Provider<ReporterRankingListContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new ReporterRankingListPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Usable without providers when all five values are already at hand; get() delegates here so
     * both paths share one constructor call.
     */
    public static ReporterRankingListPresenter newInstance(ReporterRankingListContract.Model model,
            ReporterRankingListContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new ReporterRankingListPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public ReporterRankingListPresenter get() {
        // Calls the providers in argument order, model first and app manager last, once each, and
        // returns a new presenter.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
