/*
 * Wires one MapReportPresenter into both a MapDetailFragment and a MapReportDetailActivity. The
 * Builder takes a MapReportModule and an AppComponent, build() checks both, and the private
 * constructor runs initialize(). That method links bridging providers for app-level objects to the
 * detail model factory, then to the module's contract model and view, then to the presenter
 * factory together with the error handler, application and app manager. The two public inject
 * methods each read the same cached presenter and hand it to the matching injector, one for
 * fragments and one for activities. Because the presenter provider is DoubleCheck-wrapped, a
 * fragment and an activity injected by one component instance share one presenter object.
 */
package net.dravator.mainclient.di.component.live;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.di.factory.MapReportDetailModelFactory;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.live.MapReportModelFactory;
import net.dravator.mainclient.di.module.live.MapReportModule;
import net.dravator.mainclient.di.module.live.MapReportViewFactory;
import net.dravator.mainclient.mvp.contract.live.MapReportContract;
import net.dravator.mainclient.mvp.model.data.live.MapReportDetailModel;
import net.dravator.mainclient.mvp.presenter.live.MapReportPresenter;
import net.dravator.mainclient.mvp.presenter.live.MapReportPresenterFactory;
import net.dravator.mainclient.mvp.ui.live.activity.MapReportDetailActivity;
import net.dravator.mainclient.mvp.ui.live.fragment.MapDetailFragment;

/**
 * Generated component that wires the presenter of {@link MapDetailFragment} and
 * {@link MapReportDetailActivity}.
 */
public final class MapReportComponent implements MapDetailComponent {
    /**
     * Bridge providers reading from the app component on each get(); assigned only in initialize.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * Plain factory provider; its only reader in this class is the cached provideModelProvider.
     */
    private Provider<MapReportDetailModel> mapReportDetailModelProvider;
    private Provider<MapReportContract.Model> provideModelProvider;
    private Provider<MapReportContract.View> provideViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * Cached, so both injection targets served by one component get this same presenter instance.
     */
    private Provider<MapReportPresenter> mapReportPresenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned before the factories that consume them; moving a line below its
     * consumer would pass a null field into that factory.
     */
    private void initialize(MapReportModule mapReportModule, AppComponent appComponent) {
        repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        gsonProvider = new GsonProvider(appComponent);
        applicationProvider = new ApplicationProvider(appComponent);
        // the model itself is not scoped here, only the provided contract model
        mapReportDetailModelProvider =
                MapReportDetailModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider);
        // DoubleCheck at this level is what makes the contract model one per component, whatever
        // the detail model provider returns on repeated calls.
        provideModelProvider = DoubleCheck.provider(
                MapReportModelFactory.create(mapReportModule, mapReportDetailModelProvider));
        // The view depends only on the module.
        provideViewProvider = DoubleCheck.provider(MapReportViewFactory.create(mapReportModule));
        rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        appManagerProvider = new AppManagerProvider(appComponent);
        // Arguments in factory order: contract model, view, error handler, application, app
        // manager.
        mapReportPresenterProvider = DoubleCheck.provider(MapReportPresenterFactory.create(
                provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider,
                appManagerProvider));
    }

    /**
     * Overloaded with the activity variant below; the parameter's static type picks which injector
     * runs.
     */
    private MapDetailFragment injectMembers(MapDetailFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, mapReportPresenterProvider.get());
        return fragment;
    }

    /**
     * Same presenter instance as the fragment overload, set through the activity injector.
     */
    private MapReportDetailActivity injectMembers(MapReportDetailActivity activity) {
        BaseActivityInjector.injectPresenter(activity, mapReportPresenterProvider.get());
        return activity;
    }

    /**
     * Separate method names for the two targets, each delegating to the matching injectMembers
     * overload.
     */
    @Override
    public void injectMapDetailFragment(MapDetailFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void injectMapReportDetailActivity(MapReportDetailActivity activity) {
        injectMembers(activity);
    }

    private MapReportComponent(MapReportModule mapReportModule, AppComponent appComponent) {
        initialize(mapReportModule, appComponent);
    }

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // Each call goes back to the app component; a null result throws NullPointerException.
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
     * Both the module and the app component must be set before build(); order of the setter calls
     * is free.
     */
    public static final class Builder {
        private MapReportModule mapReportModule;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // Rejects null immediately with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Missing input throws IllegalStateException naming its class; the result is typed as
         * MapDetailComponent.
         */
        public MapDetailComponent build() {
            Preconditions.checkBuilderRequirement(mapReportModule, MapReportModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MapReportComponent(mapReportModule, appComponent);
        }

        public Builder mapReportModule(MapReportModule mapReportModule) {
            this.mapReportModule = Preconditions.checkNotNull(mapReportModule);
            return this;
        }

        /**
         * Private, so instances come only from builder().
         */
        private Builder() {}
    }
}
