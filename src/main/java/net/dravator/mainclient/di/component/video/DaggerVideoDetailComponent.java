/*
 * Builds the presenter for VideoDetailActivity, which is an activity rather than a fragment, so
 * injection goes through BaseActivityInjector. Builder takes a VideoDetailModule and an
 * AppComponent, and build() runs initialize to chain providers. AppComponent supplies the
 * RepositoryManager, Gson and Application to VideoDetailModel, and the module wraps that model as
 * VideoDetailContract.Model and supplies the View. The presenter factory then combines them with
 * the RxErrorHandler, Application and AppManager. Model, view and presenter are cached once per
 * component; AppComponent is queried again on each get().
 */
package net.dravator.mainclient.di.component.video;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;


import net.dravator.mainclient.di.module.video.VideoDetailModelFactory;
import net.dravator.mainclient.di.module.video.VideoDetailModule;
import net.dravator.mainclient.di.module.video.VideoDetailViewFactory;
import net.dravator.mainclient.mvp.contract.video.VideoDetailContract;
import net.dravator.mainclient.mvp.model.data.video.VideoDetailModel;
import net.dravator.mainclient.mvp.presenter.video.VideoDetailPresenter;
import net.dravator.mainclient.mvp.presenter.video.VideoDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.video.activity.VideoDetailActivity;

/**
 * @描述:视频详情界面的component
 */
public final class DaggerVideoDetailComponent implements VideoDetailComponent {
    /**
     * Uncached lookup into AppComponent that feeds only the model factory.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Shared by the model factory and the presenter factory.
     */
    private Provider<Application> applicationProvider;

    /**
     * Cached, so each component holds one VideoDetailModel.
     */
    private Provider<VideoDetailModel> videoDetailModelProvider;

    /**
     * The module's contract-typed version of the model, which is what the presenter depends on.
     */
    private Provider<VideoDetailContract.Model> provideVideoDetailModelProvider;

    /**
     * Contract View from the module, built once per component.
     */
    private Provider<VideoDetailContract.View> provideVideoDetailViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Single presenter for every activity this component injects.
     */
    private Provider<VideoDetailPresenter> videoDetailPresenterProvider;

    /**
     * Private so that only Builder.build(), after its checks, can construct it.
     */
    private DaggerVideoDetailComponent(VideoDetailModule videoDetailModule, AppComponent appComponent) {
        initialize(videoDetailModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order. A factory reading a field that is not yet
     * assigned would get null, so new entries belong after their inputs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final VideoDetailModule videoDetailModule, final AppComponent appComponent) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // Fully qualified because the imported VideoDetailModelFactory on the next statement has
        // the same simple name.
        this.videoDetailModelProvider =
                DoubleCheck.provider(
                app.factory2.VideoDetailModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The imported module factory, taking the module and the concrete model provider from the
        // line above.
        this.provideVideoDetailModelProvider =
                DoubleCheck.provider(
                VideoDetailModelFactory.create(videoDetailModule, videoDetailModelProvider));
        // Needs only the module.
        this.provideVideoDetailViewProvider = DoubleCheck.provider(VideoDetailViewFactory.create(videoDetailModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // Assigned last because it depends on five providers set above.
        this.videoDetailPresenterProvider =
                DoubleCheck.provider(
                VideoDetailPresenterFactory.create(
                provideVideoDetailModelProvider,
                provideVideoDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    }

    private VideoDetailActivity injectVideoDetailActivity(VideoDetailActivity instance) {
        // The first call creates the presenter and later calls return it again. For example,
        // injecting two activities with one component gives both the same presenter.
        BaseActivityInjector.injectPresenter(instance, videoDetailPresenterProvider.get());
        return instance;
    }

    /**
     * Implements VideoDetailComponent.inject. The activity is filled in place and the helper's
     * return value is unused.
     */
    @Override
    public void inject(VideoDetailActivity activity) {
        injectVideoDetailActivity(activity);
    }

    /**
     * Wraps AppComponent.appManager(). A null result fails when get() runs.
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
     * Wraps AppComponent.application() for both the model and the presenter.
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
     * Wraps AppComponent.gson() for the model.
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
     * Wraps AppComponent.repositoryManager() for the model.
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
     * Wraps AppComponent.rxErrorHandler() for the presenter.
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
     * Both inputs are mandatory. The setters reject null right away, and setting one twice keeps
     * the later value.
     */
    public static final class Builder {
        private VideoDetailModule videoDetailModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder videoDetailModule(VideoDetailModule videoDetailModule) {
            this.videoDetailModule = Preconditions.checkNotNull(videoDetailModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public VideoDetailComponent build() {
            // Fails here, naming the type, if a setter was skipped.
            Preconditions.checkBuilderRequirement(videoDetailModule, VideoDetailModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Every call gives a fresh component whose caches are not shared with earlier ones.
            return new DaggerVideoDetailComponent(videoDetailModule, appComponent);
        }
    }
}
