/*
 * Builds LeboThrowingScreenPresent instances for dependency injection from five providers: the
 * model, the view, the RxErrorHandler, the Application and the AppManager. The generated component
 * obtains the factory through create. Each get call reads every provider once and passes the
 * values on to newInstance, which calls the presenter constructor. The providers are consulted at
 * get time, not at construction, so whether presenters share a model or view depends only on how
 * those providers are scoped.
 */
package net.dravator.mainclient.mvp.presenter.video;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.video.LeboThrowingScreenContract;

/**
 * Dagger factory that creates {@link LeboThrowingScreenPresent}; each get() builds a new presenter.
 */
public final class LeboThrowingScreenPresentFactory implements Factory<LeboThrowingScreenPresent> {
    private final Provider<LeboThrowingScreenContract.Model> modelProvider;

    private final Provider<LeboThrowingScreenContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Keeps the providers without calling them; nothing is resolved yet.
     */
    public LeboThrowingScreenPresentFactory(Provider<LeboThrowingScreenContract.Model> modelProvider,
            Provider<LeboThrowingScreenContract.View> rootViewProvider,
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
     * Static entry used by the generated component; it is the same as calling the constructor.
     */
    public static LeboThrowingScreenPresentFactory create(Provider<LeboThrowingScreenContract.Model> modelProvider,
            Provider<LeboThrowingScreenContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new LeboThrowingScreenPresentFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Forwards its arguments unchanged, in constructor order (model, view, handler, application,
     * app manager), so code that already holds the values can build a presenter without providers.
     */
    public static LeboThrowingScreenPresent newInstance(LeboThrowingScreenContract.Model model,
            LeboThrowingScreenContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new LeboThrowingScreenPresent(model, rootView, handler, application, appManager);
    }

    @Override
    public LeboThrowingScreenPresent get() {
        // All five providers are read again on every call, and a new presenter is returned each
        // time.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
