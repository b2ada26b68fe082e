/*
 * Creates PhotoDetailPresenter objects out of five providers: the PhotoDetailContract model and
 * view, an RxErrorHandler, the Application and an AppManager. The constructor and the static
 * create only hold on to the providers. Each get() resolves every provider and hands the five
 * values to newInstance, which constructs the presenter in that order. newInstance also serves
 * callers that already have the values.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.PhotoDetailContract;

/**
 * Dagger factory that creates {@link PhotoDetailPresenter}; each get() builds a new presenter.
 */
public final class PhotoDetailPresenter_Factory implements Factory<PhotoDetailPresenter> {
    /**
     * These five final providers are read only inside get() and are never resolved when the
     * factory is built.
     */
    private final Provider<PhotoDetailContract.Model> modelProvider;

    private final Provider<PhotoDetailContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public PhotoDetailPresenter_Factory(Provider<PhotoDetailContract.Model> modelProvider,
            Provider<PhotoDetailContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // The providers are not checked for null; a null provider only throws a
        // NullPointerException once get() calls it.
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static PhotoDetailPresenter_Factory create(Provider<PhotoDetailContract.Model> modelProvider,
            Provider<PhotoDetailContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Works like the constructor; every call returns a new factory over the same providers.
        return new PhotoDetailPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    public static PhotoDetailPresenter newInstance(PhotoDetailContract.Model model,
            PhotoDetailContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        // Forwards its arguments unchanged, as model, view, handler, application, appManager, with
        // no validation here.
        return new PhotoDetailPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public PhotoDetailPresenter get() {
        // Keeps no presenter between calls: every call resolves all providers, from model to
        // appManager. Reuse of a model or view across presenters comes only from the providers'
        // scoping.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
