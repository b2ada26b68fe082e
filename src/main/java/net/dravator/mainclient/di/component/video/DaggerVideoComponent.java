package net.dravator.mainclient.di.component.video;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Preconditions;
import dagger.internal.f_2;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import modelfactory.VideoModel_Factory;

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
     * Wires VideoFragment to VideoPresenter. VideoModel and VideoModel_Factory come from packages
     * other than the short video components.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<VideoModel> videoModelProvider;

    private Provider<VideoContract.Model> provideVideoModelProvider;

    private Provider<VideoContract.View> provideVideoViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<VideoPresenter> videoPresenterProvider;

    /**
     * Private constructor; build() is the only caller, and it has verified both arguments.
     */
    private DaggerVideoComponent(VideoModule videoModule, AppComponent appComponent) {
        initialize(videoModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider must be assigned before any factory that takes it. The factories receive the
     * field value at call time.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final VideoModule videoModule, final AppComponent appComponent) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        // Used twice, by the model factory and later by the presenter factory.
        this.applicationProvider = new ApplicationProvider(appComponent);
        this.videoModelProvider =
                f_2.b(VideoModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.provideVideoModelProvider =
                f_2.b(
                        VideoModelFactory.create(videoModule, videoModelProvider));
        // Needs only videoModule.
        this.provideVideoViewProvider = f_2.b(VideoViewFactory.create(videoModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Depends on every provider above, so it stays at the end of initialize.
        this.videoPresenterProvider =
                f_2.b(
                        VideoPresenterFactory.create(
                                provideVideoModelProvider,
                                provideVideoViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
    }

    /**
     * The presenter comes from its provider when the fragment is injected, not when the component
     * is built.
     */
    private VideoFragment injectVideoFragment(VideoFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, videoPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(VideoFragment fragment) {
        injectVideoFragment(fragment);
    }

    /**
     * Stores the AppComponent only. get() forwards to it on every call.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.e(
                    appComponent.appManager());
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.e(
                    appComponent.application());
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.e(
                    appComponent.gson());
        }
    }

    private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            return Preconditions.e(
                    appComponent.repositoryManager());
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.e(
                    appComponent.rxErrorHandler());
        }
    }

    public static final class Builder {
        private VideoModule videoModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder videoModule(VideoModule videoModule) {
            this.videoModule = Preconditions.b(videoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.b(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if videoModule or appComponent was not set. A repeated
         * setter call replaces the earlier value.
         */
        public VideoComponent build() {
            Preconditions.checkBuilderRequirement(videoModule, VideoModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerVideoComponent(videoModule, appComponent);
        }
    }
}
