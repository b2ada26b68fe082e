/*
 * Builds ThirdWebLinkPresenter instances for Dagger. The inputs are the ThirdWebLinkContract model
 * and view, an RxErrorHandler, the Application and the AppManager. Only providers are stored in
 * the factory. Resolution waits until get(), which passes the obtained values to newInstance, the
 * one spot in this file that calls the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.ThirdWebLinkContract;

/**
 * Dagger factory that creates {@link ThirdWebLinkPresenter}.
 */

public final class ThirdWebLinkPresenterFactory implements Factory<ThirdWebLinkPresenter> {
    /**
     * Final providers set once by the constructor. No value is fetched from them until get() is
     * called.
     */
    private final Provider<ThirdWebLinkContract.Model> modelProvider;
    private final Provider<ThirdWebLinkContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> integrationProvider;

    /**
     * Stores the providers exactly as passed in. Nothing is validated, so a null provider leads to
     * a NullPointerException only when get() uses it.
     */
    public ThirdWebLinkPresenterFactory(Provider<ThirdWebLinkContract.Model> modelProvider,
                                        Provider<ThirdWebLinkContract.View> viewProvider,
                                        Provider<RxErrorHandler> errorHandlerProvider,
                                        Provider<Application> applicationProvider,
                                        Provider<AppManager> integrationProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.integrationProvider = integrationProvider;
    }

    /**
     * Static counterpart of the constructor with the same result, for wiring code that avoids new.
     */
    public static ThirdWebLinkPresenterFactory create(Provider<ThirdWebLinkContract.Model> modelProvider,
                                                      Provider<ThirdWebLinkContract.View> viewProvider,
                                                      Provider<RxErrorHandler> errorHandlerProvider,
                                                      Provider<Application> applicationProvider,
                                                      Provider<AppManager> integrationProvider) {
        return new ThirdWebLinkPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, integrationProvider);
    }

    /**
     * Creates the presenter from ready dependencies and skips the providers entirely. The
     * arguments are handed on in the same order, without checks.
     */
    public static ThirdWebLinkPresenter newInstance(ThirdWebLinkContract.Model model, ThirdWebLinkContract.View rootView,
                                                    RxErrorHandler handler, Application application, AppManager appManager) {
        return new ThirdWebLinkPresenter(model, rootView, handler, application, appManager);
    }

    /**
     * Constructs a new presenter on each call. The providers are evaluated left to right, starting
     * with the model and ending with the app manager. An exception from any provider aborts the
     * call before construction, and the providers after it are not asked.
     */
    @Override
    public ThirdWebLinkPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), integrationProvider.get());
    }
}
