/*
 * Builds YouthAttentionMorePresenter objects for Dagger from five providers supplied at
 * construction. get() asks each provider for a value in constructor-argument order and hands them
 * to newInstance, which calls the presenter constructor directly. create wraps the constructor, so
 * the two ways of building the factory are interchangeable. The factory keeps no presenter of its
 * own, so how many presenters exist depends on how the providers and the enclosing component are
 * scoped.
 */
package net.dravator.mainclient.mvp.presenter.youth;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.youth.YouthAttentionMoreContract;

public final class AttentionMorePresenterFactory implements Factory<YouthAttentionMorePresenter> {

    /**
     * The providers are only stored here and not read until get(), so dependencies are resolved
     * when a presenter is requested, not when the factory is built.
     */
    private final Provider<YouthAttentionMoreContract.Model> modelProvider;

    private final Provider<YouthAttentionMoreContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public AttentionMorePresenterFactory(
            Provider<YouthAttentionMoreContract.Model> modelProvider,
            Provider<YouthAttentionMoreContract.View> viewProvider,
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
    public YouthAttentionMorePresenter get() {
        // Each call queries every provider again, so an unscoped provider gives each new presenter
        // its own model, view or handler.
        return newInstance(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }

    public static AttentionMorePresenterFactory create(
            Provider<YouthAttentionMoreContract.Model> modelProvider,
            Provider<YouthAttentionMoreContract.View> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new AttentionMorePresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }

    /**
     * Lets callers that already hold resolved dependencies build the presenter without wrapping
     * them in providers.
     */
    public static YouthAttentionMorePresenter newInstance(
            YouthAttentionMoreContract.Model model,
            YouthAttentionMoreContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new YouthAttentionMorePresenter(
                model,
                rootView,
                handler,
                application,
                appManager);
    }
}
