/*
 * Makes CommentMinePresenter objects. The factory keeps five providers, and get() pulls a model,
 * view, error handler, application and app manager from them, then builds the presenter through
 * newInstance(). Apart from those providers the factory has no state, so whether get() calls share
 * objects depends on what the providers hand back.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.CommentMineContract;

/**
 * Dagger factory that creates {@link CommentMinePresenter}; each get() builds a new presenter.
 */
public final class CommentMinePresenterFactory implements Factory<CommentMinePresenter> {
    /**
     * Only providers are held; each dependency is resolved again on every get().
     */
    private final Provider<CommentMineContract.Model> modelProvider;

    private final Provider<CommentMineContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * The providers are assigned without checks; a null one fails when get() calls it, not here.
     */
    public CommentMinePresenterFactory(Provider<CommentMineContract.Model> modelProvider,
            Provider<CommentMineContract.View> rootViewProvider,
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
     * Static counterpart of the constructor.
     */
    public static CommentMinePresenterFactory create(Provider<CommentMineContract.Model> modelProvider,
            Provider<CommentMineContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new CommentMinePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * The single place the presenter constructor is called, used by get() and open to callers that
     * hold the objects directly.
     */
    public static CommentMinePresenter newInstance(CommentMineContract.Model model,
            CommentMineContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new CommentMinePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public CommentMinePresenter get() {
        // Java evaluates these arguments left to right, so the model is fetched first and the app
        // manager last.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
