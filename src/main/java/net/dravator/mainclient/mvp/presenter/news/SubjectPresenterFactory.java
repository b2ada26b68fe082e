/*
 * Builds SubjectPresenter objects from five providers: the SubjectContract model and view, an
 * RxErrorHandler, the Application and an AppManager. The constructor and create only store the
 * providers. Each get() resolves every provider and passes the five values to newInstance, which
 * calls the presenter constructor in the same order. newInstance can also be used alone with
 * values the caller already holds.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.SubjectContract;

/**
 * Dagger factory that creates {@link SubjectPresenter}; each get() builds a new presenter.
 */
public final class SubjectPresenterFactory implements Factory<SubjectPresenter> {
    /**
     * The final providers are resolved only within get(), never when the factory is constructed.
     */
    private final Provider<SubjectContract.Model> modelProvider;

    private final Provider<SubjectContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public SubjectPresenterFactory(Provider<SubjectContract.Model> modelProvider,
            Provider<SubjectContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // The providers are stored without a null check, so a null one throws a
        // NullPointerException only at the first get().
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static SubjectPresenterFactory create(Provider<SubjectContract.Model> modelProvider,
            Provider<SubjectContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Equivalent to the constructor; each call returns a separate factory around the same
        // providers.
        return new SubjectPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static SubjectPresenter newInstance(SubjectContract.Model model,
            SubjectContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Forwards its arguments unchanged to the presenter constructor, in the order model, view,
        // handler, application, appManager, without checks.
        return new SubjectPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public SubjectPresenter get() {
        // Caches nothing: every call queries all providers again, model first and appManager last.
        // Whether presenters share a model or view depends on the providers' scoping.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
