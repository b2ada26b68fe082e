/*
 * Provides MyReportActivity with a MyReportPresenter built from a MyReportModule and an
 * AppComponent. The Builder enforces that both are supplied before the constructor runs
 * initialize. initialize links providers so that AppComponent services feed a cached
 * MyReportModel, the module adapts it to the model contract and supplies the view contract, and
 * all of these feed one cached presenter. The first inject call creates the graph; later calls
 * reuse it.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.factory.MyReportModelFactory;
import net.dravator.mainclient.di.module.user.MyReportModule;
import net.dravator.mainclient.di.module.user.MyReportModuleProvideModelFactory;
import net.dravator.mainclient.di.module.user.MyReportModuleProvideViewFactory;
import net.dravator.mainclient.mvp.contract.user.MyReportContract;
import net.dravator.mainclient.mvp.model.data.user.MyReportModel;
import net.dravator.mainclient.mvp.presenter.user.MyReportPresenter;
import net.dravator.mainclient.mvp.presenter.user.MyReportPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.MyReportActivity;

/**
 * Obtainable only via builder(); exposed to callers as MyReportComponent.
 */
public final class MyReportComponent2 implements MyReportComponent {
    private Provider<MyReportContract.Model> modelContract;

    private Provider<MyReportContract.View> viewContract;

    /**
     * Cached per component. The first get() builds MyReportModel from repositoryManager, gson and
     * application; later gets reuse it.
     */
    private Provider<MyReportModel> myReportModel;

    private Provider<RxErrorHandler> rxErrorHandler;

    private Provider<AppManager> appManager;

    private Provider<Application> application;

    private Provider<Gson> gson;

    private Provider<RepositoryManager> repositoryManager;

    private Provider<MyReportPresenter> presenter;

    /**
     * Runs initialize exactly once per instance, so the provider graph is fixed from construction
     * on.
     */
    private MyReportComponent2(MyReportModule myReportModuleParam, AppComponent appComponent) {
        initialize(myReportModuleParam, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned before the factories that take them, because each factory keeps the
     * reference it receives. A reordered line would hand it null.
     */
    private void initialize(final MyReportModule myReportModuleParam, final AppComponent appComponent) {
        this.repositoryManager =
                new RepositoryManagerProvider(appComponent);
        this.gson = new GsonProvider(appComponent);
        this.application = new ApplicationProvider(appComponent);
        this.myReportModel =
                DoubleCheck.provider(
                        MyReportModelFactory.create(repositoryManager, gson, application));
        this.modelContract =
                DoubleCheck.provider(
                        MyReportModuleProvideModelFactory.create(
                                myReportModuleParam, myReportModel));
        // The view contract needs only the module, but it is cached so the presenter always
        // receives one view object per component.
        this.viewContract =
                DoubleCheck.provider(
                        MyReportModuleProvideViewFactory.create(
                                myReportModuleParam));
        this.rxErrorHandler =
                new RxErrorHandlerProvider(appComponent);
        this.appManager = new AppManagerProvider(appComponent);
        // DoubleCheck guarantees at most one MyReportPresenter per component, even if two threads
        // call get() at the same moment.
        this.presenter =
                DoubleCheck.provider(
                        MyReportPresenterFactory.create(
                                modelContract, viewContract, rxErrorHandler, application, appManager));
    }

    @Override
    public void inject(MyReportActivity myReportActivity) {
        injectMyReportActivity(myReportActivity);
    }

    private MyReportActivity injectMyReportActivity(MyReportActivity instance) {
        // Uses BaseActivityInjector because the target is an activity. The presenter comes from
        // the cached provider, so repeated injection returns the same object.
        BaseActivityInjector.injectPresenter(instance, presenter.get());
        return instance;
    }

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent component;

        AppManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNullFromComponent(component.appManager());
        }
    }

    /**
     * Every get() calls component.rxErrorHandler() afresh; a null result raises
     * NullPointerException with a message about the component.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent component;

        RxErrorHandlerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNullFromComponent(component.rxErrorHandler());
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent component;

        ApplicationProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(component.application());
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent component;

        GsonProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNullFromComponent(component.gson());
        }
    }

    /**
     * Only the model factory reads this adapter, so it is consulted while MyReportModel is first
     * being built.
     */
    private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent component;

        RepositoryManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RepositoryManager get() {
            return Preconditions.checkNotNullFromComponent(component.repositoryManager());
        }
    }

    public static final class Builder {
        private MyReportModule myReportModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails with IllegalStateException when module(...) or dependencies(...) was skipped,
         * before any provider is created.
         */
        public MyReportComponent build() {
            Preconditions.checkBuilderRequirement(myReportModule, MyReportModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MyReportComponent2(myReportModule, appComponent);
        }

        public Builder module(MyReportModule myReportModule) {
            // Null is refused immediately with NullPointerException. Calling module(...) twice
            // keeps the last value.
            this.myReportModule = Preconditions.checkNotNull(myReportModule);
            return this;
        }

        public Builder dependencies(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
