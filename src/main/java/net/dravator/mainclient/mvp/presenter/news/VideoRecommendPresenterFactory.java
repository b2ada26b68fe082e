/*
 * Builds VideoRecommendPresenter objects from five injected providers. The constructor or create()
 * stores the providers, get() asks each one for a value, and newInstance() hands those values in
 * fixed order to the presenter constructor. The factory keeps no presenter of its own, so whether
 * get() calls share anything depends only on what the providers return.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.VideoRecommendContract;

/**
 * Dagger factory that creates {@link VideoRecommendPresenter}; each get() builds a new presenter.
 */
public final class VideoRecommendPresenterFactory implements Factory<VideoRecommendPresenter> {
    /**
     * Providers are stored instead of values, so each dependency is resolved on every get() call
     * rather than when the factory is built.
     */
    private final Provider<VideoRecommendContract.Model> modelProvider;

    private final Provider<VideoRecommendContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Nothing here is checked for null: a null provider is stored as given and only fails with a
     * NullPointerException once get() calls it.
     */
    public VideoRecommendPresenterFactory(Provider<VideoRecommendContract.Model> modelProvider,
            Provider<VideoRecommendContract.View> rootViewProvider,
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
     * Static shortcut that does exactly what the constructor does.
     */
    public static VideoRecommendPresenterFactory create(Provider<VideoRecommendContract.Model> modelProvider,
            Provider<VideoRecommendContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new VideoRecommendPresenterFactory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Lets a caller that already holds all five objects build a presenter without providers; the
     * arguments go to the presenter constructor in the same order.
     */
    public static VideoRecommendPresenter newInstance(VideoRecommendContract.Model model,
            VideoRecommendContract.View rootView,
            RxErrorHandler handler,
            Application application,
            AppManager appManager) {
        return new VideoRecommendPresenter(model, rootView, handler, application, appManager);
    }

    @Override
    public VideoRecommendPresenter get() {
        // Java evaluates the arguments left to right, so the providers are queried in order:
        // model, view, error handler, application, app manager.
        return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
