/*
 * Supplies TradeSubListPresenter objects to Dagger. It uses the TradeSubListContract model and
 * view, an RxErrorHandler, the Application and the AppManager. The factory keeps providers, not
 * values. get() resolves one value from each provider and passes them to newInstance, which is
 * this file's only call to the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.TradeSubListContract;

/**
 * Dagger factory that creates {@link TradeSubListPresenter}.
 */

public final class TradeSubListPresenterFactory implements Factory<TradeSubListPresenter> {
    /**
     * Assigned once and never changed afterwards. Each provider is read only during get(), so
     * building the factory resolves nothing.
     */
    private final Provider<TradeSubListContract.Model> modelProvider;
    private final Provider<TradeSubListContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> integrationProvider;

    /**
     * Keeps the given providers without any null checks. A missing provider fails with a
     * NullPointerException only when get() runs.
     */
    public TradeSubListPresenterFactory(Provider<TradeSubListContract.Model> modelProvider,
                                        Provider<TradeSubListContract.View> viewProvider,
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
     * Static method with the same effect as the constructor. Wiring code can build the factory
     * without new.
     */
    public static TradeSubListPresenterFactory create(Provider<TradeSubListContract.Model> modelProvider,
                                                      Provider<TradeSubListContract.View> viewProvider,
                                                      Provider<RxErrorHandler> errorHandlerProvider,
                                                      Provider<Application> applicationProvider,
                                                      Provider<AppManager> integrationProvider) {
        return new TradeSubListPresenterFactory(modelProvider, viewProvider,errorHandlerProvider, applicationProvider, integrationProvider);
    }

    /**
     * Builds the presenter from concrete values instead of providers. The five arguments reach the
     * presenter constructor unchanged and in the same order.
     */
    public static TradeSubListPresenter newInstance(TradeSubListContract.Model model, TradeSubListContract.View rootView,
                                                    RxErrorHandler handler, Application application, AppManager appManager) {
        return new TradeSubListPresenter(model,rootView,handler,application,appManager);
    }

    /**
     * Returns a newly built presenter each time. The providers are called left to right, model
     * through app manager. If any provider throws, the ones after it are skipped and no presenter
     * is created.
     */
    @Override
    public TradeSubListPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), integrationProvider.get());
    }
}
