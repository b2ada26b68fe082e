/*
 * Supplies ShortVideoDetailPlayerFragment with a ShortVideoDetailPlayerPresenter assembled from
 * app-wide services and a ShortVideoDetailPlayerModule. Construction runs from Builder through
 * build() to initialize, where providers are chained: AppComponent accessors feed
 * ShortVideoDetailPlayerModel, the module exposes that model as the contract Model and provides
 * the contract View, and those, together with the error handler, application and app manager, feed
 * the presenter factory. The module-derived objects and the presenter are memoized by DoubleCheck
 * for the life of the component, whereas the AppComponent-backed providers query AppComponent
 * again on each get(). inject is the only public operation once the component is built.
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

import net.dravator.mainclient.di.module.video.ShortVideoDetailPlayerModelFactory;
import net.dravator.mainclient.di.module.video.ShortVideoDetailPlayerModule;
import net.dravator.mainclient.di.module.video.ShortVideoDetailPlayerViewFactory;
import net.dravator.mainclient.mvp.contract.video.ShortVideoDetailPlayerContract;
import net.dravator.mainclient.mvp.model.entity.video.ShortVideoDetailPlayerModel;
import net.dravator.mainclient.mvp.model.entity.video.ShortVideoDetailPlayerModel_Factory;
import net.dravator.mainclient.mvp.presenter.video.ShortVideoDetailPlayerPresenter;
import net.dravator.mainclient.mvp.presenter.video.ShortVideoDetailPlayerPresenterFactory;
import net.dravator.mainclient.mvp.ui.video.fragment.ShortVideoDetailPlayerFragment;

/**
 * @描述:小视频详情播放界面的component
 */
public final class DaggerShortVideoDetailPlayerComponent implements ShortVideoDetailPlayerComponent {
    /**
     * Plain lookup into AppComponent with no caching. It feeds only the model factory.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Shared by two consumers: the model factory and the presenter factory.
     */
    private Provider<Application> applicationProvider;

    /**
     * Memoized, so the component creates at most one ShortVideoDetailPlayerModel.
     */
    private Provider<ShortVideoDetailPlayerModel> shortVideoDetailPlayerModelProvider;

    /**
     * Built from the module and the concrete model provider. This contract-typed form is what the
     * presenter depends on.
     */
    private Provider<ShortVideoDetailPlayerContract.Model> provideShortVideoDetailPlayerModelProvider;

    /**
     * The module alone supplies the contract View. Caching it means every consumer sees one View.
     */
    private Provider<ShortVideoDetailPlayerContract.View> provideShortVideoDetailPlayerViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Holds the single presenter handed to every fragment injected by this component.
     */
    private Provider<ShortVideoDetailPlayerPresenter> shortVideoDetailPlayerPresenterProvider;

    /**
     * Reached only from Builder.build(), after both arguments have passed the builder's checks.
     */
    private DaggerShortVideoDetailPlayerComponent(
            ShortVideoDetailPlayerModule shortVideoDetailPlayerModule, AppComponent appComponent) {
        initialize(shortVideoDetailPlayerModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows dependency order. A factory given a field that is not yet assigned
     * would receive null, so new providers must be placed after everything they consume.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
            final ShortVideoDetailPlayerModule shortVideoDetailPlayerModule, final AppComponent appComponent) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The model factory receives the repository manager, Gson and application providers in
        // that order. DoubleCheck makes the first built model the only one.
        this.shortVideoDetailPlayerModelProvider =
                DoubleCheck.provider(
                        ShortVideoDetailPlayerModel_Factory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Wraps the concrete model in the module's contract type. It depends on the field assigned
        // just above.
        this.provideShortVideoDetailPlayerModelProvider =
                DoubleCheck.provider(
                        ShortVideoDetailPlayerModelFactory.create(
                                shortVideoDetailPlayerModule, shortVideoDetailPlayerModelProvider));
        // Needs nothing from AppComponent, only the module.
        this.provideShortVideoDetailPlayerViewProvider =
                DoubleCheck.provider(ShortVideoDetailPlayerViewFactory.create(shortVideoDetailPlayerModule));
        // Consumed only by the presenter factory below.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // The last assignment, because it consumes five providers set above.
        this.shortVideoDetailPlayerPresenterProvider =
                DoubleCheck.provider(
                        ShortVideoDetailPlayerPresenterFactory.create(
                                provideShortVideoDetailPlayerModelProvider,
                                provideShortVideoDetailPlayerViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
    }

    private ShortVideoDetailPlayerFragment injectShortVideoDetailPlayerFragment(
            ShortVideoDetailPlayerFragment instance) {
        // The first call creates the presenter through its factory, and every later call on this
        // component reuses it. For example, two fragments injected with the same component share
        // one presenter, and one model and view behind it.
        BaseFragmentInjector.injectPresenter(
                instance, shortVideoDetailPlayerPresenterProvider.get());
        // The returned instance is discarded by inject below, so the fragment is changed only in
        // place.
        return instance;
    }

    /**
     * Implements the single method of ShortVideoDetailPlayerComponent by delegating to the private
     * helper.
     */
    @Override
    public void inject(ShortVideoDetailPlayerFragment fragment) {
        injectShortVideoDetailPlayerFragment(fragment);
    }

    /**
     * Bridges AppComponent.appManager() to a Provider. A null result fails inside get(), not when
     * the component is built.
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
     * Bridges AppComponent.application(). The model and the presenter both call this provider.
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
     * Bridges AppComponent.gson() for the model factory.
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
     * Bridges AppComponent.repositoryManager() for the model factory.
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
     * Bridges AppComponent.rxErrorHandler() for the presenter factory.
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
     * Collects the two required inputs. Nothing is built until build() is called, and a setter
     * called twice simply overwrites its value.
     */
    public static final class Builder {
        private ShortVideoDetailPlayerModule shortVideoDetailPlayerModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder shortVideoDetailPlayerModule(
                ShortVideoDetailPlayerModule shortVideoDetailPlayerModule) {
            // A null module is rejected here, before it could reach build().
            this.shortVideoDetailPlayerModule = Preconditions.checkNotNull(shortVideoDetailPlayerModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ShortVideoDetailPlayerComponent build() {
            // Both requirement checks run before construction, so a skipped setter fails here
            // rather than inside initialize.
            Preconditions.checkBuilderRequirement(
                    shortVideoDetailPlayerModule, ShortVideoDetailPlayerModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each call produces an independent component, so caches are not shared between
            // components.
            return new DaggerShortVideoDetailPlayerComponent(shortVideoDetailPlayerModule, appComponent);
        }
    }
}
