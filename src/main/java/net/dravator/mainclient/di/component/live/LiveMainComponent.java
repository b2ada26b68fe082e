/*
 * Wires a LiveMainPresenter into a GaiLanReportRecycViewFragment. The Builder gathers a
 * LiveMainModule and an AppComponent; build() rejects a missing one and calls the private
 * constructor, which runs initialize(). There, bridging providers read the repository manager,
 * Gson, application, error handler and app manager from the app component. Those feed the concrete
 * model, the module converts it to the contract model and supplies the view, and all of them meet
 * in the presenter factory. inject() gets the presenter and sets it on the fragment through
 * BaseFragmentInjector. The concrete model, contract model, view and presenter are
 * DoubleCheck-cached, so each is built at most once per component instance.
 */
package net.dravator.mainclient.di.component.live;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;


import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.live.LiveMainModule;
import net.dravator.mainclient.di.module.live.LiveMainModelFactory;
import net.dravator.mainclient.di.module.live.LiveMainViewFactory;
import net.dravator.mainclient.mvp.contract.live.LiveMainContract;
import net.dravator.mainclient.mvp.model.data.live.LiveMainModel;
import net.dravator.mainclient.mvp.presenter.live.LiveMainPresenter;
import net.dravator.mainclient.mvp.presenter.live.LiveMainPresenterFactory;
import net.dravator.mainclient.mvp.ui.live.fragment.GaiLanReportRecycViewFragment;

/**
 * Generated component that wires the presenter of {@link GaiLanReportRecycViewFragment}.
 */
public final class LiveMainComponent implements GaiLanReportComponent {
    /**
     * Bridge providers; set once in initialize and then captured by the model and presenter
     * factories.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * Cached concrete model from repository manager, Gson and application; its only reader is
     * provideModelProvider.
     */
    private Provider<LiveMainModel> liveMainModelProvider;
    private Provider<LiveMainContract.Model> provideModelProvider;
    private Provider<LiveMainContract.View> provideViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * DoubleCheck makes this one presenter per component instance; injecting two fragments with
     * the same component hands both the same presenter.
     */
    private Provider<LiveMainPresenter> liveMainPresenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is created before the factory that takes it, so no factory receives a field
     * that is still null.
     */
    private void initialize(LiveMainModule liveMainModule, AppComponent appComponent) {
        repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        gsonProvider = new GsonProvider(appComponent);
        applicationProvider = new ApplicationProvider(appComponent);
        // Qualified name needed because LiveMainModelFactory from the module package is imported
        // under the same simple name.
        liveMainModelProvider = DoubleCheck.provider(
                app.di.factory.LiveMainModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        provideModelProvider = DoubleCheck.provider(
                LiveMainModelFactory.create(liveMainModule, liveMainModelProvider));
        // The view comes from the module alone, with no app-level dependency.
        provideViewProvider = DoubleCheck.provider(LiveMainViewFactory.create(liveMainModule));
        rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        appManagerProvider = new AppManagerProvider(appComponent);
        liveMainPresenterProvider = DoubleCheck.provider(LiveMainPresenterFactory.create(
                provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider,
                appManagerProvider));
    }

    /**
     * Reads the presenter, building it on the first call, and passes it to BaseFragmentInjector to
     * set on the fragment.
     */
    private GaiLanReportRecycViewFragment injectMembers(GaiLanReportRecycViewFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, liveMainPresenterProvider.get());
        return fragment;
    }

    @Override
    public void inject(GaiLanReportRecycViewFragment fragment) {
        injectMembers(fragment);
    }

    /**
     * Reached only from Builder.build(), after both inputs were checked non-null.
     */
    private LiveMainComponent(LiveMainModule liveMainModule, AppComponent appComponent) {
        initialize(liveMainModule, appComponent);
    }

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // No caching here: each get() asks the app component again, and a null answer throws
            // NullPointerException.
            return Preconditions.checkNotNullFromComponent(appComponent.appManager());
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(appComponent.application());
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNullFromComponent(appComponent.gson());
        }
    }

    private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
        }
    }

    /**
     * Holds the two required inputs until build(); setters return the same Builder for chaining.
     */
    public static final class Builder {
        private LiveMainModule liveMainModule;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails at once with NullPointerException rather than later in
            // build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * An unset module or app component throws IllegalStateException; otherwise returns a new
         * component typed as GaiLanReportComponent.
         */
        public GaiLanReportComponent build() {
            Preconditions.checkBuilderRequirement(liveMainModule, LiveMainModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new LiveMainComponent(liveMainModule, appComponent);
        }

        public Builder liveMainModule(LiveMainModule liveMainModule) {
            this.liveMainModule = Preconditions.checkNotNull(liveMainModule);
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {}
    }
}
