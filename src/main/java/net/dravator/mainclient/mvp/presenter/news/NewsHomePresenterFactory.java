/*
 * Creates NewsHomePresenter objects for Dagger. It combines the NewsHomeContract model and view
 * with an RxErrorHandler, the Application and the AppManager. Only providers are kept in the
 * factory. get() resolves them when it is called and passes the results to newInstance, the only
 * place in this file where the presenter constructor is called.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;

/**
 * Dagger factory that creates {@link NewsHomePresenter}.
 */

public final class NewsHomePresenterFactory implements Factory<NewsHomePresenter> {
    /**
     * The five providers are fixed at construction. They are consulted only inside get(), so no
     * dependency is created just by building the factory.
     */
    private final Provider<NewsHomeContract.Model> modelProvider;
    private final Provider<NewsHomeContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> integrationProvider;

    /**
     * Saves each provider reference as is. Nothing is checked, so a null provider fails with a
     * NullPointerException at get() time rather than here.
     */
    public NewsHomePresenterFactory(Provider<NewsHomeContract.Model> modelProvider,
                                                   Provider<NewsHomeContract.View> viewProvider,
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
     * Static alternative to the constructor with identical effect. Wiring code can obtain the
     * factory without new.
     */
    public static NewsHomePresenterFactory create(Provider<NewsHomeContract.Model> modelProvider,
                                                             Provider<NewsHomeContract.View> viewProvider,
                                                             Provider<RxErrorHandler> errorHandlerProvider,
                                                             Provider<Application> applicationProvider,
                                                             Provider<AppManager> integrationProvider) {
        return new NewsHomePresenterFactory(modelProvider, viewProvider,errorHandlerProvider, applicationProvider, integrationProvider);
    }

    /**
     * Lets a caller that already has all five dependencies build the presenter directly. The
     * values are forwarded unchanged, in the order given.
     */
    public static NewsHomePresenter newInstance(NewsHomeContract.Model model, NewsHomeContract.View rootView,
                                                           RxErrorHandler handler, Application application, AppManager appManager) {
        return new NewsHomePresenter(model,rootView,handler,application,appManager);
    }

    /**
     * A new presenter is made per call. The providers are resolved left to right: model, view,
     * error handler, application, app manager. A throw from one stops the call, so the later
     * providers are not asked and no presenter is produced.
     */
    @Override
    public NewsHomePresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), integrationProvider.get());
    }
}
