/*
 * Produces SpecialAreaTimelinePresenter objects from five providers: the
 * SpecialAreaTimelineContract model and view, an RxErrorHandler, the Application and an
 * AppManager. The constructor and the static create only keep the providers and resolve none of
 * them. Each get() pulls one value per provider and forwards the five to newInstance, which calls
 * the presenter constructor in that order. newInstance can also be called directly when the caller
 * already holds all five values.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaTimelineContract;

/**
 * Dagger factory that creates {@link SpecialAreaTimelinePresenter}; each get() builds a new presenter.
 */
public final class SpecialAreaTimelinePresenterFactory implements Factory<SpecialAreaTimelinePresenter> {
    /**
     * The five final providers are held for the factory's lifetime and are resolved only when
     * get() runs.
     */
    private final Provider<SpecialAreaTimelineContract.Model> modelProvider;

    private final Provider<SpecialAreaTimelineContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public SpecialAreaTimelinePresenterFactory(Provider<SpecialAreaTimelineContract.Model> modelProvider,
            Provider<SpecialAreaTimelineContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // No provider is null-checked here, so a null provider surfaces as a NullPointerException
        // only once get() calls it.
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static SpecialAreaTimelinePresenterFactory create(Provider<SpecialAreaTimelineContract.Model> modelProvider,
            Provider<SpecialAreaTimelineContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Gives the same result as the constructor; repeated calls return distinct factory objects
        // over the same providers.
        return new SpecialAreaTimelinePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static SpecialAreaTimelinePresenter newInstance(SpecialAreaTimelineContract.Model model,
            SpecialAreaTimelineContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Passes the five arguments unchanged to the presenter constructor, as model, view,
        // handler, application, appManager; it does no validation.
        return new SpecialAreaTimelinePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public SpecialAreaTimelinePresenter get() {
        // Resolves every provider anew on each call, model first and appManager last, and caches
        // no presenter. The providers' scoping alone decides whether presenters share a model or
        // view.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
