/*
 * Supplies YouthHomePresenter instances to Dagger. It holds one provider per constructor
 * parameter. On each get() it reads all five providers and passes the values through newInstance
 * to the presenter constructor. The static create method is a plain alias for the constructor, and
 * nothing is cached between calls.
 */
package net.dravator.mainclient.mvp.presenter.youth;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.youth.YouthHomeContract;

public final class HomePresenterFactory implements Factory<YouthHomePresenter> {

    /**
     * Stored without being called, so nothing is resolved until get() runs.
     */
    private final Provider<YouthHomeContract.Model> modelProvider;

    private final Provider<YouthHomeContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public HomePresenterFactory(
            Provider<YouthHomeContract.Model> modelProvider,
            Provider<YouthHomeContract.View> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public YouthHomePresenter get() {
        // A fresh presenter is built on every call; reuse across calls would have to come from
        // scoping outside this factory.
        return newInstance(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Has the same effect as calling the constructor with the same five providers.
     */
    public static HomePresenterFactory create(
            Provider<YouthHomeContract.Model> modelProvider,
            Provider<YouthHomeContract.View> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new HomePresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }

    /**
     * Builds the presenter straight from concrete values and skips the providers, so any values a
     * caller passes in go unchanged to the constructor.
     */
    public static YouthHomePresenter newInstance(
            YouthHomeContract.Model model,
            YouthHomeContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new YouthHomePresenter(
                model,
                rootView,
                handler,
                application,
                appManager);
    }
}
