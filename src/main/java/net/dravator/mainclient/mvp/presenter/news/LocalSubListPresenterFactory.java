/*
 * Produces LocalSubListPresenter instances for Dagger. The inputs are the LocalSubListContract
 * model and view, an RxErrorHandler, the Application and the AppManager. The factory stores
 * providers rather than values. get() pulls one value from each provider and hands the five
 * results to newInstance, which alone invokes the presenter constructor in this file.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.LocalSubListContract;

/**
 * Dagger factory that creates {@link LocalSubListPresenter}.
 */

public final class LocalSubListPresenterFactory implements Factory<LocalSubListPresenter> {
    /**
     * Set once in the constructor and never reassigned. Each one is read only when get() is
     * called.
     */
    private final Provider<LocalSubListContract.Model> modelProvider;
    private final Provider<LocalSubListContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> integrationProvider;

    /**
     * Assigns the providers as they are passed in, with no validation. A null one causes a
     * NullPointerException only when get() later calls it.
     */
    public LocalSubListPresenterFactory(Provider<LocalSubListContract.Model> modelProvider,
                                        Provider<LocalSubListContract.View> viewProvider,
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
     * Static factory method that does exactly what the constructor does. It lets generated or
     * hand-written wiring avoid calling new.
     */
    public static LocalSubListPresenterFactory create(Provider<LocalSubListContract.Model> modelProvider,
                                                      Provider<LocalSubListContract.View> viewProvider,
                                                      Provider<RxErrorHandler> errorHandlerProvider,
                                                      Provider<Application> applicationProvider,
                                                      Provider<AppManager> integrationProvider) {
        return new LocalSubListPresenterFactory(modelProvider, viewProvider,errorHandlerProvider, applicationProvider, integrationProvider);
    }

    /**
     * Builds the presenter from concrete values and bypasses the providers. The arguments reach
     * the presenter constructor unchanged and in the order received.
     */
    public static LocalSubListPresenter newInstance(LocalSubListContract.Model model, LocalSubListContract.View rootView,
                                                    RxErrorHandler handler, Application application, AppManager appManager) {
        return new LocalSubListPresenter(model,rootView,handler,application,appManager);
    }

    /**
     * Builds a fresh presenter each time. The arguments are evaluated left to right, so the model
     * provider is asked first and the app manager provider last. If any provider throws, the
     * remaining ones are skipped and nothing is returned.
     */
    @Override
    public LocalSubListPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), integrationProvider.get());
    }
}
