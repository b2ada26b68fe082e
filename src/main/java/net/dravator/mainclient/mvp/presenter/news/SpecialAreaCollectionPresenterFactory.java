/*
 * Supplies SpecialAreaCollectionPresenter objects built from five providers: the
 * SpecialAreaCollectionContract model and view, an RxErrorHandler, the Application and an
 * AppManager. The constructor and create merely store the providers and resolve nothing. Every
 * get() fetches a value from each provider and passes all five to newInstance, which calls the
 * presenter constructor with them in the same order. newInstance also lets callers that hold
 * concrete values skip the providers altogether.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaCollectionContract;

/**
 * Dagger factory that creates {@link SpecialAreaCollectionPresenter}; each get() builds a new presenter.
 */
public final class SpecialAreaCollectionPresenterFactory implements Factory<SpecialAreaCollectionPresenter> {
    /**
     * These five final providers stay unresolved for the factory's lifetime until get() asks them
     * for values.
     */
    private final Provider<SpecialAreaCollectionContract.Model> modelProvider;

    private final Provider<SpecialAreaCollectionContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public SpecialAreaCollectionPresenterFactory(Provider<SpecialAreaCollectionContract.Model> modelProvider,
            Provider<SpecialAreaCollectionContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // The providers are assigned without validation, so a null provider fails with a
        // NullPointerException only when get() first dereferences it.
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static SpecialAreaCollectionPresenterFactory create(Provider<SpecialAreaCollectionContract.Model> modelProvider,
            Provider<SpecialAreaCollectionContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Offers the same result as the constructor; separate calls give separate factories around
        // identical providers.
        return new SpecialAreaCollectionPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static SpecialAreaCollectionPresenter newInstance(SpecialAreaCollectionContract.Model model,
            SpecialAreaCollectionContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Passes its arguments unchanged to the presenter constructor, in the order model, view,
        // handler, application, appManager, and checks none of them.
        return new SpecialAreaCollectionPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public SpecialAreaCollectionPresenter get() {
        // Each call resolves every provider again, model first and appManager last, and no
        // presenter is cached. Sharing of a model or view between presenters is therefore decided
        // by the providers' scoping.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
