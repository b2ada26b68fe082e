/*
 * Assembles the MyOrderPresenter graph for MyOrderFragment from a MyOrderModule and an
 * AppComponent. Builder collects and checks both inputs. initialize then builds providers in
 * dependency order: AppComponent-backed services first, then the cached MyOrderModel, the module's
 * model and view contracts, and finally the cached presenter. inject is the only entry point. It
 * pulls the presenter lazily, so nothing beyond the provider objects exists until a fragment is
 * injected.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.factory.MyOrderModelFactory;
import net.dravator.mainclient.di.module.user.MyOrderModule;
import net.dravator.mainclient.di.module.user.MyOrderModuleProvideModelFactory;
import net.dravator.mainclient.di.module.user.MyOrderModuleProvideViewFactory;
import net.dravator.mainclient.mvp.contract.user.MyOrderContract;
import net.dravator.mainclient.mvp.model.data.user.MyOrderModel;
import net.dravator.mainclient.mvp.presenter.user.MyOrderPresenter;
import net.dravator.mainclient.mvp.presenter.user.MyOrderPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.fragment.MyOrderFragment;

/**
 * Reachable only through builder(); callers see it as a MyOrderComponent.
 */
public final class MyOrderComponent2 implements MyOrderComponent {
    private Provider<MyOrderContract.Model> modelContract;

    private Provider<MyOrderContract.View> viewContract;

    private Provider<MyOrderModel> myOrderModel;

    private Provider<RxErrorHandler> rxErrorHandler;

    private Provider<AppManager> appManager;

    private Provider<Application> application;

    private Provider<Gson> gson;

    private Provider<RepositoryManager> repositoryManager;

    /**
     * Held in DoubleCheck, so every MyOrderFragment injected through one component instance gets
     * the same presenter object.
     */
    private Provider<MyOrderPresenter> presenter;

    private MyOrderComponent2(MyOrderModule myOrderModuleParam, AppComponent appComponent) {
        initialize(myOrderModuleParam, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory captures the provider references passed to it. Moving an assignment below the
     * line that uses it would pass null into that factory.
     */
    private void initialize(final MyOrderModule myOrderModuleParam, final AppComponent appComponent) {
        this.repositoryManager =
                new RepositoryManagerProvider(appComponent);
        this.gson = new GsonProvider(appComponent);
        this.application = new ApplicationProvider(appComponent);
        this.myOrderModel =
                DoubleCheck.provider(
                        MyOrderModelFactory.create(repositoryManager, gson, application));
        // The module turns the cached MyOrderModel into the contract's Model type. That result is
        // cached as well, so the model is wrapped once per component.
        this.modelContract =
                DoubleCheck.provider(
                        MyOrderModuleProvideModelFactory.create(
                                myOrderModuleParam, myOrderModel));
        this.viewContract =
                DoubleCheck.provider(
                        MyOrderModuleProvideViewFactory.create(
                                myOrderModuleParam));
        this.rxErrorHandler =
                new RxErrorHandlerProvider(appComponent);
        this.appManager = new AppManagerProvider(appComponent);
        // The presenter factory receives the two cached contracts plus three AppComponent
        // adapters. Only the contracts are guaranteed to be the same objects on every get().
        this.presenter =
                DoubleCheck.provider(
                        MyOrderPresenterFactory.create(
                                modelContract, viewContract, rxErrorHandler, application, appManager));
    }

    @Override
    public void inject(MyOrderFragment myOrderFragment) {
        injectMyOrderFragment(myOrderFragment);
    }

    private MyOrderFragment injectMyOrderFragment(MyOrderFragment instance) {
        // presenter.get() constructs the graph on the first injection only; a second fragment
        // injected from this component receives the identical presenter.
        BaseFragmentInjector.injectPresenter(instance, presenter.get());
        return instance;
    }

    /**
     * Calls component.appManager() on every get() without caching; a null result becomes a
     * NullPointerException.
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

    /**
     * Consumed only by MyOrderModelFactory, and since that model is cached, this lookup happens at
     * most once per component. It repeats only if model construction threw.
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
        private MyOrderModule myOrderModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks module and dependencies in that order, so when both are missing the
         * IllegalStateException names MyOrderModule.
         */
        public MyOrderComponent build() {
            Preconditions.checkBuilderRequirement(myOrderModule, MyOrderModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MyOrderComponent2(myOrderModule, appComponent);
        }

        public Builder module(MyOrderModule myOrderModule) {
            // Rejects null at once with NullPointerException; build() later reports only values
            // that were never set.
            this.myOrderModule = Preconditions.checkNotNull(myOrderModule);
            return this;
        }

        public Builder dependencies(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
