/*
 * Wires VideoFragment to a VideoPresenter by chaining providers set up in initialize after Builder
 * collects a VideoModule and an AppComponent. The app-wide RepositoryManager, Gson and Application
 * feed a VideoModel, which the module turns into VideoContract.Model. The module also supplies
 * VideoContract.View, and the presenter factory combines both with the RxErrorHandler, Application
 * and AppManager. DoubleCheck caches the model, view and presenter once per component, while the
 * AppComponent lookups repeat on every get().
 */
package net.dravator.mainclient.di.component.video;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;


import net.dravator.mainclient.di.module.video.VideoModelFactory;
import net.dravator.mainclient.di.module.video.VideoModule;
import net.dravator.mainclient.di.module.video.VideoViewFactory;
import net.dravator.mainclient.mvp.contract.video.VideoContract;
import net.dravator.mainclient.mvp.model.data.video.VideoModel;
import net.dravator.mainclient.mvp.presenter.video.VideoPresenter;
import net.dravator.mainclient.mvp.presenter.video.VideoPresenterFactory;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoFragment;

/**
 * @描述:视频界面的component
 */
public final class DaggerVideoComponent implements VideoComponent {
    /**
     * Wires VideoFragment to VideoPresenter. VideoModel and app.factory2.VideoModelFactory come from packages
     * other than the short video components.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;
    /**
     * Reads Gson from AppComponent on every get(). Only the model factory uses it.
     */
    private Provider<Gson> gsonProvider;

    /**
     * One provider shared by the model factory and the presenter factory.
     */
    private Provider<Application> applicationProvider;

    /**
     * Cached, so at most one VideoModel exists per component.
     */
    private Provider<VideoModel> videoModelProvider;

    /**
     * Contract-typed model produced by the module from videoModelProvider.
     */
    private Provider<VideoContract.Model> provideVideoModelProvider;

    /**
     * Contract View from the module, cached for the life of the component.
     */
    private Provider<VideoContract.View> provideVideoViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Single cached presenter returned on every injection by this component.
     */
    private Provider<VideoPresenter> videoPresenterProvider;

    /**
     * Private. Builder.build() is the only way in, and it has already checked both inputs.
     */
    private DaggerVideoComponent(VideoModule videoModule, AppComponent appComponent) {
        initialize(videoModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each field is assigned before a later line reads it. Reordering would pass null providers
     * into the factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final VideoModule videoModule, final AppComponent appComponent) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The fully qualified app.factory2 name is required because the simple name
        // VideoModelFactory is already taken by the imported module factory used on the next
        // statement.
        this.videoModelProvider =
                DoubleCheck.provider(app.factory2.VideoModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // This VideoModelFactory is the imported module factory. It takes the module and the
        // concrete model provider built just above.
        this.provideVideoModelProvider =
                DoubleCheck.provider(
                        VideoModelFactory.create(videoModule, videoModelProvider));
        // Depends on the module alone.
        this.provideVideoViewProvider = DoubleCheck.provider(VideoViewFactory.create(videoModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Assigned last because it consumes the model, view, error handler, application and app
        // manager providers.
        this.videoPresenterProvider =
                DoubleCheck.provider(
                        VideoPresenterFactory.create(
                                provideVideoModelProvider,
                                provideVideoViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
    }

    private VideoFragment injectVideoFragment(VideoFragment instance) {
        // The first call builds the presenter and later calls reuse it. For example, injecting two
        // VideoFragments with one component gives them the same presenter.
        BaseFragmentInjector.injectPresenter(instance, videoPresenterProvider.get());
        return instance;
    }

    /**
     * Public method of VideoComponent. It delegates and ignores the returned fragment.
     */
    @Override
    public void inject(VideoFragment fragment) {
        injectVideoFragment(fragment);
    }

    /**
     * Turns AppComponent.appManager() into a Provider. A null result fails at get() time.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNullFromComponent(
                    appComponent.appManager());
        }
    }

    /**
     * Provider over AppComponent.application(), shared by the model and the presenter.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(
                    appComponent.application());
        }
    }

    /**
     * Provider over AppComponent.gson(), used by the model.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNullFromComponent(
                    appComponent.gson());
        }
    }

    /**
     * Provider over AppComponent.repositoryManager(), used by the model.
     */
    private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            return Preconditions.checkNotNullFromComponent(
                    appComponent.repositoryManager());
        }
    }

    /**
     * Provider over AppComponent.rxErrorHandler(), used by the presenter.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNullFromComponent(
                    appComponent.rxErrorHandler());
        }
    }

    /**
     * Requires both the module and the AppComponent. The setters reject null immediately, and a
     * repeated setter call keeps the newest value.
     */
    public static final class Builder {
        private VideoModule videoModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder videoModule(VideoModule videoModule) {
            this.videoModule = Preconditions.checkNotNull(videoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public VideoComponent build() {
            // Fails with the type name if videoModule was never set.
            Preconditions.checkBuilderRequirement(videoModule, VideoModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // A new component with empty caches is created on every call.
            return new DaggerVideoComponent(videoModule, appComponent);
        }
    }
}
