/*
 * Produces NewsDetailPresenter objects from five providers: the NewsDetailContract model and view,
 * an RxErrorHandler, the Application and an AppManager. Creating the factory, through the
 * constructor or create, only stores the providers. Each get() draws one value from every provider
 * and passes the five to newInstance, which calls the presenter constructor. newInstance can also
 * be called alone when the values are already available.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;

/**
 * Dagger factory that creates {@link NewsDetailPresenter}; each get() builds a new presenter.
 */
public final class NewsDetailPresenterFactory implements Factory<NewsDetailPresenter> {
    /**
     * Final providers kept unresolved until get(); construction itself fetches nothing.
     */
    private final Provider<NewsDetailContract.Model> modelProvider;

    private final Provider<NewsDetailContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public NewsDetailPresenterFactory(Provider<NewsDetailContract.Model> modelProvider,
            Provider<NewsDetailContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // The providers are stored as given, with no null check. A null provider fails with a
        // NullPointerException only at the first get().
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static NewsDetailPresenterFactory create(Provider<NewsDetailContract.Model> modelProvider,
            Provider<NewsDetailContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Same result as the constructor; each call produces a distinct factory around the given
        // providers.
        return new NewsDetailPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static NewsDetailPresenter newInstance(NewsDetailContract.Model model,
            NewsDetailContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Passes the arguments straight to the presenter constructor, in the order model, view,
        // handler, application, appManager, and checks none of them.
        return new NewsDetailPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public NewsDetailPresenter get() {
        // Each call asks all five providers again, model first and appManager last, with no
        // caching. Whether presenters share a model or view is left to the providers' scoping.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
