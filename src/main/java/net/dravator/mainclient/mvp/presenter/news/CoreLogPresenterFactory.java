/*
 * Builds CoreLogPresenter objects from five providers: the CoreLogContract model and view, an
 * RxErrorHandler, the Application and an AppManager. Construction, direct or through create, only
 * keeps the providers. Each get() resolves all five and hands the values to newInstance, which
 * passes them to the presenter constructor in the same order. Callers that already hold the values
 * can use newInstance alone.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.CoreLogContract;

/**
 * Dagger factory that creates {@link CoreLogPresenter}; each get() builds a new presenter.
 */
public final class CoreLogPresenterFactory implements Factory<CoreLogPresenter> {
    /**
     * These final providers are kept for the factory's lifetime and are asked for values only when
     * get() runs.
     */
    private final Provider<CoreLogContract.Model> modelProvider;

    private final Provider<CoreLogContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public CoreLogPresenterFactory(Provider<CoreLogContract.Model> modelProvider,
            Provider<CoreLogContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // No argument is validated here, so a null provider surfaces as a NullPointerException
        // only at the first get().
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static CoreLogPresenterFactory create(Provider<CoreLogContract.Model> modelProvider,
            Provider<CoreLogContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Equivalent to the constructor; repeated calls give separate factory objects that share
        // the same providers.
        return new CoreLogPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static CoreLogPresenter newInstance(CoreLogContract.Model model,
            CoreLogContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Passes the arguments straight through as model, view, handler, application, appManager,
        // without checks.
        return new CoreLogPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public CoreLogPresenter get() {
        // Resolves every provider anew on each call, model first and appManager last. Any reuse of
        // the model or view between presenters comes from the providers' own scoping, not from
        // this method.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
