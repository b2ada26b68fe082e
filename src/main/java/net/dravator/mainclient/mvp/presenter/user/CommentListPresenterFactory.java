/*
 * Builds CommentListPresenter objects: each get() resolves a model, view, error handler,
 * application and app manager from stored providers and passes them through newInstance() to the
 * presenter constructor. create() is a static shortcut for building the factory. The factory
 * itself holds only the providers, so any reuse of objects between calls comes from them.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.CommentListContract;

/**
 * Dagger factory that creates {@link CommentListPresenter}; each get() builds a new presenter.
 */
public final class CommentListPresenterFactory implements Factory<CommentListPresenter> {
    /**
     * Providers instead of values, so every get() performs a fresh lookup.
     */
    private final Provider<CommentListContract.Model> modelProvider;

    private final Provider<CommentListContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * No validation; a null provider becomes a NullPointerException only once get() is called.
     */
    public CommentListPresenterFactory(Provider<CommentListContract.Model> modelProvider,
            Provider<CommentListContract.View> rootViewProvider,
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
     * Same effect as calling the constructor.
     */
    public static CommentListPresenterFactory create(Provider<CommentListContract.Model> modelProvider,
            Provider<CommentListContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new CommentListPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Direct route for callers that already hold every dependency; the parameter order matches the
     * presenter constructor.
     */
    public static CommentListPresenter newInstance(CommentListContract.Model model,
            CommentListContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new CommentListPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public CommentListPresenter get() {
        // Provider calls are evaluated left to right, from the model provider to the app manager
        // provider.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
