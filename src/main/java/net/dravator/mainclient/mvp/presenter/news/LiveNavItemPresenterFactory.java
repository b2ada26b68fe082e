/*
 * Yields LiveNavItemPresenter objects built from five providers: the LiveNavItemContract model and
 * view, an RxErrorHandler, the Application and an AppManager. The constructor and create merely
 * keep the providers. Each get() fetches one value per provider and hands the five to newInstance,
 * which constructs the presenter with them in the same order. newInstance also works alone when
 * the caller already has the values.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.LiveNavItemContract;

/**
 * Dagger factory that creates {@link LiveNavItemPresenter}; each get() builds a new presenter.
 */
public final class LiveNavItemPresenterFactory implements Factory<LiveNavItemPresenter> {
    /**
     * These final providers are held for the factory's whole life and are resolved only inside
     * get().
     */
    private final Provider<LiveNavItemContract.Model> modelProvider;

    private final Provider<LiveNavItemContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public LiveNavItemPresenterFactory(Provider<LiveNavItemContract.Model> modelProvider,
            Provider<LiveNavItemContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // The providers are assigned without any null check, so a null provider leads to a
        // NullPointerException only when get() runs.
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static LiveNavItemPresenterFactory create(Provider<LiveNavItemContract.Model> modelProvider,
            Provider<LiveNavItemContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Works the same as the constructor; each call returns its own new factory instance.
        return new LiveNavItemPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static LiveNavItemPresenter newInstance(LiveNavItemContract.Model model,
            LiveNavItemContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Forwards the arguments as they are, in the order model, view, handler, application,
        // appManager; it validates none of them.
        return new LiveNavItemPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public LiveNavItemPresenter get() {
        // Nothing is memoised: all five providers are asked again on each call, starting with the
        // model and ending with appManager. Whether presenters reuse a model or view depends on
        // how the providers are scoped.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
