/*
 * Produces ReportAskMePresenter objects from five injected providers. Construction and create()
 * only store the providers; get() resolves each one and passes the five values to newInstance(),
 * which is the only place the presenter constructor is called.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.ReportAskMeContract;

/**
 * Dagger factory that creates {@link ReportAskMePresenter}; each get() builds a new presenter.
 */
public final class ReportAskMePresenterFactory implements Factory<ReportAskMePresenter> {
    /**
     * Asked for a model on each get(); whether the result is shared or fresh is decided by the
     * provider's binding.
     */
    private final Provider<ReportAskMeContract.Model> modelProvider;

    private final Provider<ReportAskMeContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers as given; none is called or checked here, so a null one fails only
     * later, inside get().
     */
    public ReportAskMePresenterFactory(Provider<ReportAskMeContract.Model> modelProvider,
            Provider<ReportAskMeContract.View> rootViewProvider,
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
     * Same effect as the constructor, reached through a static method; nothing is cached between
     * calls.
     */
    public static ReportAskMePresenterFactory create(Provider<ReportAskMeContract.Model> modelProvider,
            Provider<ReportAskMeContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new ReportAskMePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Builds the presenter straight from values, in the order model, view, error handler,
     * application, app manager.
     */
    public static ReportAskMePresenter newInstance(ReportAskMeContract.Model model,
            ReportAskMeContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new ReportAskMePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public ReportAskMePresenter get() {
        // Each call resolves all five providers once, left to right, and returns a new presenter.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
