/*
 * Builds the object graph that hands a LiveAppointPresenter to a LiveAppointActivity. The Builder
 * collects a LiveAppointModule and an AppComponent, build() checks both and calls the private
 * constructor, and initialize() chains the providers. App-level objects come through small
 * bridging providers and feed the model factory. The module turns that model into the contract
 * model and also supplies the view, and those plus the error handler, application and app manager
 * feed the presenter factory. inject() then reads the cached presenter and stores it on the
 * activity through BaseActivityInjector. The model, contract model, view and presenter providers
 * are wrapped in DoubleCheck, so each is built at most once per component instance, on first
 * request.
 */
package net.dravator.mainclient.di.component.live;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;


import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import net.dravator.mainclient.di.module.live.LiveAppointModelFactory;
import net.dravator.mainclient.di.module.live.LiveAppointModule;
import net.dravator.mainclient.di.module.live.LiveAppointViewFactory;
import net.dravator.mainclient.mvp.contract.live.LiveAppointContract;
import net.dravator.mainclient.mvp.model.data.live.LiveAppointModel;
import net.dravator.mainclient.mvp.presenter.live.LiveAppointPresenter;
import net.dravator.mainclient.mvp.presenter.live.LiveAppointPresenterFactory;
import net.dravator.mainclient.mvp.ui.live.activity.LiveAppointActivity;

/**
 * Generated component that wires the presenter of {@link LiveAppointActivity}.
 */
public final class LiveAppointComponent implements LiveAppointComponent2 {
    /**
     * Bridges to the app component; assigned only in initialize and passed by reference into the
     * factories created there.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * Cached concrete model built from repository manager, Gson and application; its only reader
     * in this class is provideModelProvider.
     */
    private Provider<LiveAppointModel> liveAppointModelProvider;
    private Provider<LiveAppointContract.Model> provideModelProvider;
    private Provider<LiveAppointContract.View> provideViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * Cached, so every inject call on one component instance receives the same presenter object.
     */
    private Provider<LiveAppointPresenter> liveAppointPresenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider field must already be set when it is handed to a factory,
     * because a field still null at that point would be passed in as null.
     */
    private void initialize(LiveAppointModule liveAppointModule, AppComponent appComponent) {
        repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        gsonProvider = new GsonProvider(appComponent);
        applicationProvider = new ApplicationProvider(appComponent);
        // The fully qualified name keeps this factory apart from the imported module factory with
        // the same simple name used on the next statement.
        liveAppointModelProvider = DoubleCheck.provider(
                app.di.factory.LiveAppointModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        provideModelProvider = DoubleCheck.provider(
                LiveAppointModelFactory.create(liveAppointModule, liveAppointModelProvider));
        provideViewProvider = DoubleCheck.provider(LiveAppointViewFactory.create(liveAppointModule));
        rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        appManagerProvider = new AppManagerProvider(appComponent);
        // Argument order follows the factory's parameters: contract model, view, error handler,
        // application, app manager.
        liveAppointPresenterProvider = DoubleCheck.provider(LiveAppointPresenterFactory.create(
                provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider,
                appManagerProvider));
    }

    /**
     * Calling get() here is what first builds the presenter, since DoubleCheck defers its factory
     * until the first request.
     */
    private LiveAppointActivity injectMembers(LiveAppointActivity activity) {
        BaseActivityInjector.injectPresenter(activity, liveAppointPresenterProvider.get());
        return activity;
    }

    @Override
    public void inject(LiveAppointActivity activity) {
        injectMembers(activity);
    }

    private LiveAppointComponent(LiveAppointModule liveAppointModule, AppComponent appComponent) {
        initialize(liveAppointModule, appComponent);
    }

    /**
     * Looks up the app component's AppManager on every get(); nothing is cached at this level.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // A null from the app component throws NullPointerException here instead of reaching
            // the presenter factory.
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
     * Both setters are required; their call order does not matter, only that both happen before
     * build().
     */
    public static final class Builder {
        private LiveAppointModule liveAppointModule;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class when either setter was skipped,
         * and returns the interface type so callers hold the interface rather than this class.
         */
        public LiveAppointComponent2 build() {
            Preconditions.checkBuilderRequirement(liveAppointModule, LiveAppointModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new LiveAppointComponent(liveAppointModule, appComponent);
        }

        public Builder liveAppointModule(LiveAppointModule liveAppointModule) {
            this.liveAppointModule = Preconditions.checkNotNull(liveAppointModule);
            return this;
        }

        /**
         * Private, so a Builder can only come from builder().
         */
        private Builder() {}
    }
}
