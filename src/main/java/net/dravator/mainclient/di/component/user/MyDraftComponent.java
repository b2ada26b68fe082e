/*
 * Builds one MyDraftPresenter from a MyDraftModule and a parent AppComponent, then hands it to
 * MyDraftActivity, ReportCreateVideoFragment and VideoCropSuccFragment. Builder checks that both
 * inputs are set. initialize then links a chain of providers: adapters read shared services from
 * AppComponent, a cached MyDraftModel feeds the module's model contract, and both contracts plus
 * the services feed the presenter factory. Nothing is constructed until an inject method first
 * calls presenter.get(). All later injections from the same instance receive that same presenter.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.factory.MyDraftModelFactory;
import net.dravator.mainclient.di.module.user.MyDraftModule;
import net.dravator.mainclient.di.module.user.MyDraftModuleProvideModelFactory;
import net.dravator.mainclient.di.module.user.MyDraftModuleProvideViewFactory;
import net.dravator.mainclient.mvp.contract.user.MyDraftContract;
import net.dravator.mainclient.mvp.model.data.user.MyDraftModel;
import net.dravator.mainclient.mvp.presenter.user.MyDraftPresenter;
import net.dravator.mainclient.mvp.presenter.user.MyDraftPresenterFactory;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateVideoFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.VideoCropSuccFragment;
import net.dravator.mainclient.mvp.ui.user.activity.MyDraftActivity;

public final class MyDraftComponent implements VideoDraftComponent {
    /**
     * Every provider field is assigned once in initialize. The DoubleCheck-wrapped ones keep their
     * first result for the life of this component.
     */
    private Provider<MyDraftContract.Model> modelContract;

    private Provider<MyDraftContract.View> viewContract;

    private Provider<MyDraftModel> myDraftModel;

    private Provider<RxErrorHandler> rxErrorHandler;

    private Provider<AppManager> appManager;

    private Provider<Application> application;

    private Provider<Gson> gson;

    private Provider<RepositoryManager> repositoryManager;

    private Provider<MyDraftPresenter> presenter;

    /**
     * Private, so only Builder.build() can reach it, and only after both inputs passed their
     * checks.
     */
    private MyDraftComponent(MyDraftModule myDraftModuleParam, AppComponent appComponent) {
        initialize(myDraftModuleParam, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory captures the provider objects it is given at the moment of
     * the call. So repositoryManager, gson and application must be assigned before myDraftModel,
     * and myDraftModel before modelContract. Otherwise a factory would be handed a null provider.
     */
    private void initialize(final MyDraftModule myDraftModuleParam, final AppComponent appComponent) {
        this.repositoryManager =
                new RepositoryManagerProvider(appComponent);
        this.gson = new GsonProvider(appComponent);
        this.application = new ApplicationProvider(appComponent);
        // DoubleCheck makes the model a per-component singleton. The first get() builds it from
        // the repository manager, Gson and application, and later calls return that object, with
        // locking for concurrent callers.
        this.myDraftModel =
                DoubleCheck.provider(
                        MyDraftModelFactory.create(repositoryManager, gson, application));
        this.modelContract =
                DoubleCheck.provider(
                        MyDraftModuleProvideModelFactory.create(
                                myDraftModuleParam, myDraftModel));
        this.viewContract =
                DoubleCheck.provider(
                        MyDraftModuleProvideViewFactory.create(
                                myDraftModuleParam));
        this.rxErrorHandler =
                new RxErrorHandlerProvider(appComponent);
        this.appManager = new AppManagerProvider(appComponent);
        // The first get() drives the whole chain: model, model contract, view contract and the
        // AppComponent lookups. Later gets reuse the cached presenter.
        this.presenter =
                DoubleCheck.provider(
                        MyDraftPresenterFactory.create(
                                modelContract, viewContract, rxErrorHandler, application, appManager));
    }

    @Override
    public void injectReportCreateVideoFragment(ReportCreateVideoFragment reportCreateVideoFragment) {
        injectReportCreateVideoFragment2(reportCreateVideoFragment);
    }

    private ReportCreateVideoFragment injectReportCreateVideoFragment2(ReportCreateVideoFragment instance) {
        // Whichever of the activity or the two fragments is injected first triggers presenter
        // construction; the rest receive the cached object.
        BaseFragmentInjector.injectPresenter(instance, presenter.get());
        return instance;
    }

    @Override
    public void injectVideoCropSuccFragment(VideoCropSuccFragment videoCropSuccFragment) {
        injectVideoCropSuccFragment2(videoCropSuccFragment);
    }

    private VideoCropSuccFragment injectVideoCropSuccFragment2(VideoCropSuccFragment instance) {
        // Injected from the same component as ReportCreateVideoFragment and MyDraftActivity, this
        // fragment shares their presenter and any state it holds.
        BaseFragmentInjector.injectPresenter(instance, presenter.get());
        return instance;
    }

    @Override
    public void injectMyDraftActivity(MyDraftActivity myDraftActivity) {
        injectMyDraftActivity2(myDraftActivity);
    }

    private MyDraftActivity injectMyDraftActivity2(MyDraftActivity instance) {
        BaseActivityInjector.injectPresenter(instance, presenter.get());
        return instance;
    }

    /**
     * These adapters ask AppComponent anew on every get() and cache nothing, so whether the
     * services are shared is decided by AppComponent. A null from AppComponent raises
     * NullPointerException here.
     */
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
        private MyDraftModule myDraftModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public VideoDraftComponent build() {
            // Throws IllegalStateException naming the missing class when module(...) or
            // dependencies(...) was never called.
            Preconditions.checkBuilderRequirement(myDraftModule, MyDraftModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MyDraftComponent(myDraftModule, appComponent);
        }

        public Builder module(MyDraftModule myDraftModule) {
            // A null argument fails here with NullPointerException, so build() only ever sees an
            // unset field, never an explicit null. Calling a setter again replaces the earlier
            // value.
            this.myDraftModule = Preconditions.checkNotNull(myDraftModule);
            return this;
        }

        public Builder dependencies(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
