/*
 * Wires a RelativeLivePresenter into a RelativeLiveFragment. The Builder stores a
 * RelativeLiveModule and an AppComponent, build() verifies both are present, and the private
 * constructor calls initialize(). That method connects bridging providers for the repository
 * manager, Gson, application, error handler and app manager to the concrete model factory, then
 * the module's contract model and view, then the presenter factory. inject() reads the presenter
 * and sets it on the fragment via BaseFragmentInjector. The concrete model, contract model, view
 * and presenter providers are DoubleCheck-wrapped, so each is built at most once for a given
 * component instance and reused by later inject calls.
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

import net.dravator.mainclient.di.module.live.RelativeLiveModelFactory;
import net.dravator.mainclient.di.module.live.RelativeLiveModule;
import net.dravator.mainclient.di.module.live.RelativeLiveViewFactory;
import net.dravator.mainclient.mvp.contract.live.RelativeLiveContract;
import net.dravator.mainclient.mvp.model.data.live.RelativeLiveModel;
import net.dravator.mainclient.mvp.presenter.live.RelativeLivePresenter;
import net.dravator.mainclient.mvp.presenter.live.RelativeLivePresenterFactory;
import net.dravator.mainclient.mvp.ui.live.fragment.RelativeLiveFragment;

/**
 * Generated component that wires the presenter of {@link RelativeLiveFragment}.
 */
public final class RelativeLiveComponent implements RelativeLiveComponent2 {
    /**
     * Bridges to the app component, assigned only in initialize and then held by the factories
     * built there.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * Cached concrete model from repository manager, Gson and application; consumed only by
     * provideModelProvider.
     */
    private Provider<RelativeLiveModel> relativeLiveModelProvider;
    private Provider<RelativeLiveContract.Model> provideModelProvider;
    private Provider<RelativeLiveContract.View> provideViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * One presenter per component instance; repeated inject calls reuse it.
     */
    private Provider<RelativeLivePresenter> relativeLivePresenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order is required: a provider must be assigned before the factory that receives it, or that
     * factory gets null.
     */
    private void initialize(RelativeLiveModule relativeLiveModule, AppComponent appComponent) {
        repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        gsonProvider = new GsonProvider(appComponent);
        applicationProvider = new ApplicationProvider(appComponent);
        // Fully qualified to avoid clashing with the imported RelativeLiveModelFactory from the
        // module package used on the next statement.
        relativeLiveModelProvider = DoubleCheck.provider(
                app.di.factory.RelativeLiveModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        provideModelProvider = DoubleCheck.provider(
                RelativeLiveModelFactory.create(relativeLiveModule, relativeLiveModelProvider));
        // Depends only on the module.
        provideViewProvider = DoubleCheck.provider(RelativeLiveViewFactory.create(relativeLiveModule));
        rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        appManagerProvider = new AppManagerProvider(appComponent);
        // Factory arguments in order: contract model, view, error handler, application, app
        // manager.
        relativeLivePresenterProvider = DoubleCheck.provider(RelativeLivePresenterFactory.create(
                provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider,
                appManagerProvider));
    }

    /**
     * The first call here builds the presenter through DoubleCheck; later calls return the stored
     * one.
     */
    private RelativeLiveFragment injectMembers(RelativeLiveFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, relativeLivePresenterProvider.get());
        return fragment;
    }

    @Override
    public void inject(RelativeLiveFragment fragment) {
        injectMembers(fragment);
    }

    /**
     * Reached only from Builder.build() once both inputs have been checked.
     */
    private RelativeLiveComponent(RelativeLiveModule relativeLiveModule, AppComponent appComponent) {
        initialize(relativeLiveModule, appComponent);
    }

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // Not cached: every get() calls the app component again, and a null result throws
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
     * Both setters must be called before build(), in either order.
     */
    public static final class Builder {
        private RelativeLiveModule relativeLiveModule;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here with NullPointerException, before build() runs.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if a setter was skipped; returns
         * the component as RelativeLiveComponent2.
         */
        public RelativeLiveComponent2 build() {
            Preconditions.checkBuilderRequirement(relativeLiveModule, RelativeLiveModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new RelativeLiveComponent(relativeLiveModule, appComponent);
        }

        public Builder relativeLiveModule(RelativeLiveModule relativeLiveModule) {
            this.relativeLiveModule = Preconditions.checkNotNull(relativeLiveModule);
            return this;
        }

        /**
         * Private, so builder() is the sole source of Builder instances.
         */
        private Builder() {}
    }
}
