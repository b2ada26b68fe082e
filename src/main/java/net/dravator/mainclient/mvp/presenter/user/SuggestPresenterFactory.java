/*
 * Makes SuggestPresenter objects from five injected providers. The constructor and create() just
 * store them; get() asks each provider for one value and hands the five values to newInstance(),
 * the only place that calls the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.SuggestContract;

/**
 * Dagger factory that creates {@link SuggestPresenter}; each get() builds a new presenter.
 */
public final class SuggestPresenterFactory implements Factory<SuggestPresenter> {
    /**
     * Asked again on every get(), so whether models are shared between presenters follows from the
     * provider's binding.
     */
    private final Provider<SuggestContract.Model> modelProvider;

    private final Provider<SuggestContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Assigns the providers without using or checking them; a null provider only fails once get()
     * is called.
     */
    public SuggestPresenterFactory(Provider<SuggestContract.Model> modelProvider,
            Provider<SuggestContract.View> rootViewProvider,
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
     * Static form of the constructor; a new factory comes back from each call.
     */
    public static SuggestPresenterFactory create(Provider<SuggestContract.Model> modelProvider,
            Provider<SuggestContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new SuggestPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Creates the presenter from ready values, bypassing providers; the parameter order matches
     * the presenter constructor.
     */
    public static SuggestPresenter newInstance(SuggestContract.Model model,
            SuggestContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new SuggestPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public SuggestPresenter get() {
        // Resolves each provider once, from model through app manager, and builds a new presenter
        // per call.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
