/*
 * Supplies FeaturedVideoPresenter objects to Dagger. It pairs the FeaturedVideoContract model and
 * view with an RxErrorHandler, the Application and the AppManager. Only providers are held. get()
 * resolves them on demand and forwards the values to newInstance, which is the single call site of
 * the presenter constructor in this file.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.FeaturedVideoContract;

/**
 * Dagger factory that creates {@link FeaturedVideoPresenter}.
 */

public final class FeaturedVideoPresenterFactory implements Factory<FeaturedVideoPresenter> {
    /**
     * The providers are final and set only in the constructor. Nothing is resolved from them until
     * get() runs.
     */
    private final Provider<FeaturedVideoContract.Model> modelProvider;
    private final Provider<FeaturedVideoContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> integrationProvider;

    /**
     * Keeps the providers as given and does no null checks. A null provider shows up only as a
     * NullPointerException inside get().
     */
    public FeaturedVideoPresenterFactory(Provider<FeaturedVideoContract.Model> modelProvider,
                                        Provider<FeaturedVideoContract.View> viewProvider,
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
     * Static equivalent of the constructor, for wiring code that prefers a factory method to new.
     */
    public static FeaturedVideoPresenterFactory create(Provider<FeaturedVideoContract.Model> modelProvider,
                                                 Provider<FeaturedVideoContract.View> viewProvider,
                                                 Provider<RxErrorHandler> errorHandlerProvider,
                                                 Provider<Application> applicationProvider,
                                                 Provider<AppManager> integrationProvider) {
        return new FeaturedVideoPresenterFactory(modelProvider, viewProvider,errorHandlerProvider, applicationProvider, integrationProvider);
    }

    /**
     * Constructs the presenter from values the caller already holds, without any provider. The
     * five arguments go through unchanged and in the same order.
     */
    public static FeaturedVideoPresenter newInstance(FeaturedVideoContract.Model model, FeaturedVideoContract.View rootView,
                                               RxErrorHandler handler, Application application, AppManager appManager) {
        return new FeaturedVideoPresenter(model, rootView,handler,application,appManager);
    }

    /**
     * Returns a new presenter on every call. The providers are queried left to right, from model
     * through app manager. An exception from any of them ends the call before the presenter is
     * built, and the providers after it are never queried.
     */
    @Override
    public FeaturedVideoPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), integrationProvider.get());
    }
}
