/*
 * Builds DingYueDetailPresenter objects for Dagger from five dependencies: the contract model and
 * view, an RxErrorHandler, the Application and the AppManager. The factory keeps only providers.
 * Values are resolved when get() runs, and get() then passes them to newInstance, which is the one
 * place in this file that calls the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.main.DingYueDetailContract;

/**
 * Dagger factory that creates {@link DingYueDetailPresenter}.
 */

public final class DingYueDetailPresenterFactory implements Factory<DingYueDetailPresenter> {
    /**
     * The five providers are stored once and never replaced. Nothing is fetched from them until
     * get() is called, so building the factory costs nothing.
     */
    private final Provider<DingYueDetailContract.Model> modelProvider;
    private final Provider<DingYueDetailContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> integrationProvider;

    /**
     * Stores the providers without checking them. A null provider only fails later, with a
     * NullPointerException, when get() calls it.
     */
    public DingYueDetailPresenterFactory(Provider<DingYueDetailContract.Model> modelProvider,
                                    Provider<DingYueDetailContract.View> viewProvider,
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
     * Static entry point that does the same as the public constructor. Wiring code can build the
     * factory without using new.
     */
    public static DingYueDetailPresenterFactory create(Provider<DingYueDetailContract.Model> modelProvider,
                                                 Provider<DingYueDetailContract.View> viewProvider,
                                                 Provider<RxErrorHandler> errorHandlerProvider,
                                                 Provider<Application> applicationProvider,
                                                 Provider<AppManager> integrationProvider) {
        return new DingYueDetailPresenterFactory(modelProvider, viewProvider,errorHandlerProvider, applicationProvider, integrationProvider);
    }

    /**
     * Builds a presenter straight from ready values and skips the providers. Arguments go to the
     * presenter constructor in the same order they are received, and none are checked here.
     */
    public static DingYueDetailPresenter newInstance(DingYueDetailContract.Model model, DingYueDetailContract.View rootView,
                                               RxErrorHandler handler, Application application, AppManager appManager) {
        return new DingYueDetailPresenter(model,rootView,handler,application,appManager);
    }

    /**
     * Each call builds a new presenter. Java evaluates arguments left to right, so the providers
     * are asked in the order model, view, error handler, application, app manager. If one of them
     * throws, the later ones are not asked and no presenter is returned.
     */
    @Override
    public DingYueDetailPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), integrationProvider.get());
    }
}
