/*
 * A Dagger factory that builds FilmDetailPresenter instances. It holds one provider per
 * constructor dependency. Each get() pulls a value from every provider and passes them to
 * newInstance, which calls the presenter constructor. create() is the static entry point that
 * wires the five providers in. Every method uses the same order (model, view, error handler,
 * application, app manager), and that order must match the presenter's constructor.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.FilmDetailContract;

public final class FilmDetailPresenterFactory implements Factory<FilmDetailPresenter> {
    private final Provider<FilmDetailContract.Model> modelProvider;
    private final Provider<FilmDetailContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public FilmDetailPresenterFactory(Provider<FilmDetailContract.Model> modelProvider, Provider<FilmDetailContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public FilmDetailPresenter get() {
        // Nothing is cached here, so whether repeated get() calls share dependencies depends only
        // on what each provider returns.
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    public static FilmDetailPresenterFactory create(Provider<FilmDetailContract.Model> modelProvider,
                                                    Provider<FilmDetailContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                                    Provider<Application> applicationProvider,
                                                    Provider<AppManager> appManagerProvider) {
        return new FilmDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
                applicationProvider, appManagerProvider);
    }

    /**
     * Builds a presenter from dependencies that are already resolved, without going through the
     * providers.
     */
    public static FilmDetailPresenter newInstance(FilmDetailContract.Model model, FilmDetailContract.View rootView,
                                                  RxErrorHandler handler, Application application, AppManager appManager) {
        return new FilmDetailPresenter(model, rootView, handler, application, appManager);
    }
}
