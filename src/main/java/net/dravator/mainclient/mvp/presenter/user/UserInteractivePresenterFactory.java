/*
 * Builds UserInteractivePresenter instances for dependency injection from five providers: the
 * model, the view, the RxErrorHandler, the Application and the AppManager. The component gets the
 * factory through create. Each get call reads every provider once and hands the values to
 * newInstance, which calls the presenter constructor directly. Providers are read on every get,
 * not when the factory is built, so a provider that returns new objects gives each presenter its
 * own.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;

/**
 * Dagger factory that creates {@link UserInteractivePresenter}; each get() builds a new presenter.
 */
public final class UserInteractivePresenterFactory implements Factory<UserInteractivePresenter> {
    private final Provider<UserInteractiveContract.Model> modelProvider;

    private final Provider<UserInteractiveContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers; none of them is called until get runs.
     */
    public UserInteractivePresenterFactory(Provider<UserInteractiveContract.Model> modelProvider,
            Provider<UserInteractiveContract.View> rootViewProvider,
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
     * Static entry point for the generated component; it behaves the same as the constructor.
     */
    public static UserInteractivePresenterFactory create(Provider<UserInteractiveContract.Model> modelProvider,
            Provider<UserInteractiveContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new UserInteractivePresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Arguments go to the presenter constructor in the same order (model, view, handler,
     * application, app manager), so callers that already hold the values can skip the providers.
     */
    public static UserInteractivePresenter newInstance(UserInteractiveContract.Model model,
            UserInteractiveContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new UserInteractivePresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public UserInteractivePresenter get() {
        // Each call resolves all five providers anew and returns a new presenter; this factory
        // caches nothing between calls.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
