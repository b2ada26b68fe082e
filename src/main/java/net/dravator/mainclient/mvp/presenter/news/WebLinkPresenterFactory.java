/*
 * Produces WebLinkPresenter objects for Dagger. The dependencies are the WebLinkContract model and
 * view, an RxErrorHandler, the Application and the AppManager. Providers are held, and they are
 * resolved only in get(). get() forwards the resolved values to newInstance, the single place in
 * this file that runs the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.WebLinkContract;

/**
 * Dagger factory that creates {@link WebLinkPresenter}.
 */

public final class WebLinkPresenterFactory implements Factory<WebLinkPresenter> {
    /**
     * Fixed at construction and read only inside get(). Creating the factory therefore resolves no
     * dependency.
     */
    private final Provider<WebLinkContract.Model> modelProvider;
    private final Provider<WebLinkContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> integrationProvider;

    /**
     * Stores the provider references unchecked. A null one throws a NullPointerException only on a
     * later get() call.
     */
    public WebLinkPresenterFactory(Provider<WebLinkContract.Model> modelProvider,
                                      Provider<WebLinkContract.View> viewProvider,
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
     * Static equivalent of the constructor, so wiring code can get a factory without using new.
     */
    public static WebLinkPresenterFactory create(Provider<WebLinkContract.Model> modelProvider,
                                                    Provider<WebLinkContract.View> viewProvider,
                                                    Provider<RxErrorHandler> errorHandlerProvider,
                                                    Provider<Application> applicationProvider,
                                                    Provider<AppManager> integrationProvider) {
        return new WebLinkPresenterFactory(modelProvider, viewProvider,errorHandlerProvider, applicationProvider, integrationProvider);
    }

    /**
     * Constructs the presenter directly from values the caller holds, without providers. The
     * arguments are forwarded in the same order and are not checked.
     */
    public static WebLinkPresenter newInstance(WebLinkContract.Model model, WebLinkContract.View rootView,
                                                  RxErrorHandler handler, Application application, AppManager appManager) {
        return new WebLinkPresenter(model,rootView,handler,application,appManager);
    }

    /**
     * Makes a new presenter per call. The provider calls are evaluated left to right, model first
     * and app manager last. A throw from one of them ends the call, the later providers are not
     * queried, and nothing is built.
     */
    @Override
    public WebLinkPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), integrationProvider.get());
    }
}
