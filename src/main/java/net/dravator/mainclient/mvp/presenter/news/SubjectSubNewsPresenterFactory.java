/*
 * Creates SubjectSubNewsPresenter objects for Dagger. The dependencies are the
 * SubjectSubNewsContract model and view, an RxErrorHandler, the Application and the AppManager.
 * The factory stores providers for these and resolves them only inside get(). get() then forwards
 * the five values to newInstance, which is the sole caller of the presenter constructor in this
 * file.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.SubjectSubNewsContract;

/**
 * Dagger factory that creates {@link SubjectSubNewsPresenter}.
 */

public final class SubjectSubNewsPresenterFactory implements Factory<SubjectSubNewsPresenter> {
    /**
     * These references stay fixed after construction. Values are taken from them only when get()
     * runs, never when the factory is built.
     */
    private final Provider<SubjectSubNewsContract.Model> modelProvider;
    private final Provider<SubjectSubNewsContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> integrationProvider;

    /**
     * Copies the provider arguments into the fields without checks. A null provider surfaces as a
     * NullPointerException only on a later get() call.
     */
    public SubjectSubNewsPresenterFactory(Provider<SubjectSubNewsContract.Model> modelProvider,
                                          Provider<SubjectSubNewsContract.View> viewProvider,
                                          Provider<RxErrorHandler> errorHandlerProvider,
                                          Provider<Application> applicationProvider,
                                          Provider<AppManager> integrationProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.integrationProvider = integrationProvider;
    }

    /**
     * Static factory method equivalent to calling the constructor. It exists so that wiring code
     * does not need to use new directly.
     */
    public static SubjectSubNewsPresenterFactory create(Provider<SubjectSubNewsContract.Model> modelProvider,
                                                        Provider<SubjectSubNewsContract.View> viewProvider,
                                                        Provider<RxErrorHandler> errorHandlerProvider,
                                                        Provider<Application> applicationProvider,
                                                        Provider<AppManager> integrationProvider) {
        return new SubjectSubNewsPresenterFactory(modelProvider, viewProvider,errorHandlerProvider, applicationProvider, integrationProvider);
    }

    /**
     * Builds a presenter from values already in hand, with no providers involved. The five
     * arguments are passed through unchanged and in their given order.
     */
    public static SubjectSubNewsPresenter newInstance(SubjectSubNewsContract.Model model, SubjectSubNewsContract.View rootView,
                                                      RxErrorHandler handler, Application application, AppManager appManager) {
        return new SubjectSubNewsPresenter(model,rootView,handler,application,appManager);
    }

    /**
     * Every call yields a new presenter. Java evaluates the provider calls left to right, model
     * first and app manager last. If one provider throws, the providers after it are never called
     * and the exception reaches the caller.
     */
    @Override
    public SubjectSubNewsPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), integrationProvider.get());
    }
}
