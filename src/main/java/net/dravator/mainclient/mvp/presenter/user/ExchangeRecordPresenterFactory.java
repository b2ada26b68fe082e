/*
 * Builds ExchangeRecordPresenter objects from five providers. get() asks each provider for its
 * value at call time, and newInstance() then calls the presenter constructor with the model, view,
 * error handler, application and app manager. The presenter class carries a session scope
 * annotation, but this factory creates a new object on every call and caches nothing itself.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.ExchangeRecordContract;

/**
 * Dagger factory that creates {@link ExchangeRecordPresenter}; each get() builds a new presenter.
 */
public final class ExchangeRecordPresenterFactory implements Factory<ExchangeRecordPresenter> {
    /**
     * Stored as providers so each dependency is looked up when get() runs.
     */
    private final Provider<ExchangeRecordContract.Model> modelProvider;

    private final Provider<ExchangeRecordContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Values are stored without checks; a null provider only fails inside get().
     */
    public ExchangeRecordPresenterFactory(Provider<ExchangeRecordContract.Model> modelProvider,
            Provider<ExchangeRecordContract.View> rootViewProvider,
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
     * Static equivalent of the constructor.
     */
    public static ExchangeRecordPresenterFactory create(Provider<ExchangeRecordContract.Model> modelProvider,
            Provider<ExchangeRecordContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new ExchangeRecordPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Used by get() and by callers that already hold the five objects; the argument order follows
     * the presenter constructor.
     */
    public static ExchangeRecordPresenter newInstance(ExchangeRecordContract.Model model,
            ExchangeRecordContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new ExchangeRecordPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public ExchangeRecordPresenter get() {
        // Evaluated left to right: model, view, error handler, application, app manager.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
