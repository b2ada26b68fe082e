/*
 * Builds the dependency graph behind UserCenterFragment. The Builder takes a UserCenterModule and
 * an AppComponent. initialize chains providers: objects from AppComponent produce the concrete
 * model, the module exposes it as the contract model and provides the view, and the presenter is
 * built from those plus the error handler, Application and AppManager. DoubleCheck wrappers make
 * the model, contract model, view and presenter single per component instance and create them only
 * when first asked for. inject passes that presenter into the fragment.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.user.UserCenterModule;
import net.dravator.mainclient.di.module.user.UserCenterModelFactory;
import net.dravator.mainclient.di.module.user.UserCenterViewFactory;
import net.dravator.mainclient.mvp.contract.user.UserCenterContract;
import net.dravator.mainclient.mvp.model.data.user.UserCenterModel;
import net.dravator.mainclient.mvp.presenter.user.UserCenterPresenter;
import net.dravator.mainclient.mvp.presenter.user.UserCenterPresenterFactory;
import net.dravator.mainclient.mvp.ui.main.fragment.UserCenterFragment;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

/**
 * 描    述:个人中心
 */
public final class UserCenterComponent implements UserCenterComponent2 {
    /**
     * Wraps AppComponent's RepositoryManager; holds no instance of its own.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Concrete model, created once per component from repository manager, Gson and Application.
     */
    private Provider<UserCenterModel> model;

    /**
     * The same model viewed as UserCenterContract.Model through the module.
     */
    private Provider<UserCenterContract.Model> modelContract;

    /**
     * View from the module, memoized so the presenter and any later request see one object.
     */
    private Provider<UserCenterContract.View> view;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Single presenter for this component; the first get() creates it.
     */
    private Provider<UserCenterPresenter> presenter;

    /**
     * Reachable only through Builder.build(), which has already rejected missing inputs.
     */
    private UserCenterComponent(UserCenterModule userCenterModuleParam, AppComponent appComponentParam) {

        initialize(userCenterModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every provider is assigned before any factory that takes it, because factories keep the
     * Provider reference they are given; reordering these lines could pass a still-null field.
     */
    private void initialize(final UserCenterModule userCenterModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // The model factory from app.factory builds the concrete model; the module-side
        // UserCenterModelFactory on the next line maps it to the contract type.
        this.model = DoubleCheck.provider(app.factory.UserCenterModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.modelContract = DoubleCheck.provider(UserCenterModelFactory.create(userCenterModuleParam, model));
        this.view = DoubleCheck.provider(UserCenterViewFactory.create(userCenterModuleParam));
        // Not memoized: every get() re-reads the value from AppComponent.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.presenter =
                DoubleCheck.provider(
                        UserCenterPresenterFactory.create(
                                modelContract, view, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
    }

    @Override
    public void inject(UserCenterFragment userCenterFragment) {
        injectUserCenterFragment(userCenterFragment);
    }

    private UserCenterFragment injectUserCenterFragment(UserCenterFragment instance) {
        // BaseFragmentInjector receives the presenter, which presenter.get() creates on the first
        // call and reuses afterwards.
        BaseFragmentInjector.injectPresenter(instance, presenter.get());

        return instance;
    }

    /**
     * Requires both a UserCenterModule and an AppComponent. A setter given null throws
     * NullPointerException, and build() throws IllegalStateException if either input was never
     * set.
     */
    public static final class Builder {
        private UserCenterModule userCenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Returns the interface type; each call constructs a fresh component with its own memoized
         * objects.
         */
        public UserCenterComponent2 build() {
            Preconditions.checkBuilderRequirement(this.userCenterModule, UserCenterModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new UserCenterComponent(this.userCenterModule, this.appComponent);
        }

        public Builder userCenterModule(UserCenterModule userCenterModule) {
            this.userCenterModule = Preconditions.checkNotNull(userCenterModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each get() calls AppComponent.repositoryManager() and fails with NullPointerException on a
     * null result.
     */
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

    /**
     * Application source shared by the model and presenter factories.
     */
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

    /**
     * Feeds the presenter's error handler from AppComponent.
     */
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

    /**
     * Feeds the presenter's AppManager; a null from AppComponent throws NullPointerException.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNullFromComponent(appComponent.appManager());
        }
    }
}
