/*
 * Creates YouthNewsListPresenter instances for dependency injection. Five providers are captured
 * in the constructor. get() pulls one value from each, in the order model, view, error handler,
 * application, app manager, and forwards them through newInstance to the presenter constructor.
 * The factory holds no state beyond those providers and returns a new presenter per call.
 */
package net.dravator.mainclient.mvp.presenter.youth;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.youth.YouthNewsListContract;

public final class NewsListPresenterFactory implements Factory<YouthNewsListPresenter> {

    /**
     * The provider is kept unread until get() so resolution is deferred to presenter creation.
     */
    private final Provider<YouthNewsListContract.Model> modelProvider;

    private final Provider<YouthNewsListContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public NewsListPresenterFactory(
            Provider<YouthNewsListContract.Model> modelProvider,
            Provider<YouthNewsListContract.View> viewProvider,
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
    public YouthNewsListPresenter get() {
        // Every call rebuilds the presenter; whether its dependencies are shared depends on the
        // scope of each provider.
        return newInstance(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Static shortcut equivalent to the constructor.
     */
    public static NewsListPresenterFactory create(
            Provider<YouthNewsListContract.Model> modelProvider,
            Provider<YouthNewsListContract.View> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new NewsListPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }

    /**
     * Constructs the presenter from already-resolved values without going through providers.
     */
    public static YouthNewsListPresenter newInstance(
            YouthNewsListContract.Model model,
            YouthNewsListContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new YouthNewsListPresenter(
                model,
                rootView,
                handler,
                application,
                appManager);
    }
}
