/*
 * Wires the object graph for UserAttentionActivity in the form Dagger components use. The Builder
 * collects a UserAttentionModule and an AppComponent, and the constructor turns them into a chain
 * of providers: AppComponent-backed providers feed the concrete model, which feeds the contract
 * model; the module supplies the view; and all of these feed the presenter. The model, contract
 * model, view and presenter are wrapped in DoubleCheck, so one component instance creates at most
 * one of each, lazily, on first request. inject then hands that presenter to the activity.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.user.UserAttentionModule;
import net.dravator.mainclient.di.module.user.UserAttentionModelFactory;
import net.dravator.mainclient.di.module.user.UserAttentionViewFactory;
import net.dravator.mainclient.mvp.contract.user.UserAttentionContract;
import net.dravator.mainclient.mvp.model.data.user.UserAttentionModel;
import net.dravator.mainclient.mvp.presenter.user.UserAttentionPresenter;
import net.dravator.mainclient.mvp.presenter.user.UserAttentionPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.UserAttentionActivity;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

/**
 * Implements UserAttentionComponent2, the type that build() returns, so callers work with the
 * interface rather than this class.
 */
public final class UserAttentionComponent implements UserAttentionComponent2 {
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized concrete model, built from the repository manager, Gson and Application providers.
     */
    private Provider<UserAttentionModel> model;

    /**
     * Memoized model as the contract type, created from the module and the concrete model provider
     * above.
     */
    private Provider<UserAttentionContract.Model> modelContract;

    /**
     * Memoized view obtained through the module.
     */
    private Provider<UserAttentionContract.View> view;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized presenter; DoubleCheck defers the underlying factory until the first get() call.
     */
    private Provider<UserAttentionPresenter> presenter;

    /**
     * Private so that instances come only from Builder.build(), after both inputs have passed its
     * checks.
     */
    private UserAttentionComponent(UserAttentionModule userAttentionModuleParam, AppComponent appComponentParam) {

        initialize(userAttentionModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory receives a Provider reference at the moment it is called.
     * For example, moving the model line above the Gson line would hand a null provider to the
     * model factory.
     */
    private void initialize(final UserAttentionModule userAttentionModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // This factory comes from the app.factory package and is distinct from the module-side
        // UserAttentionModelFactory used on the next line.
        this.model = DoubleCheck.provider(app.factory.UserAttentionModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.modelContract = DoubleCheck.provider(UserAttentionModelFactory.create(userAttentionModuleParam, model));
        this.view = DoubleCheck.provider(UserAttentionViewFactory.create(userAttentionModuleParam));
        // These providers are plain wrappers without DoubleCheck, so each get() asks AppComponent
        // again.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.presenter =
                DoubleCheck.provider(
                        UserAttentionPresenterFactory.create(
                                modelContract, view, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
    }

    @Override
    public void inject(UserAttentionActivity userAttentionActivity) {
        injectUserAttentionActivity(userAttentionActivity);
    }

    private UserAttentionActivity injectUserAttentionActivity(UserAttentionActivity instance) {
        // The first presenter.get() builds the presenter, and BaseActivityInjector then passes it
        // to the activity.
        BaseActivityInjector.injectPresenter(instance, presenter.get());
        return instance;
    }

    /**
     * Both setters must be called before build(). A null argument to a setter throws
     * NullPointerException at once, and a setter never called makes build() throw
     * IllegalStateException.
     */
    public static final class Builder {
        private UserAttentionModule userAttentionModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Each call returns a new, independent component, so two builds yield two separate
         * presenters and models.
         */
        public UserAttentionComponent2 build() {
            Preconditions.checkBuilderRequirement(this.userAttentionModule, UserAttentionModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new UserAttentionComponent(this.userAttentionModule, this.appComponent);
        }

        public Builder userAttentionModule(UserAttentionModule userAttentionModule) {
            this.userAttentionModule = Preconditions.checkNotNull(userAttentionModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.repositoryManager() to a Provider; get() throws NullPointerException if
     * AppComponent returns null.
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
     * Shared by the model factory and the presenter factory; each get() goes back to AppComponent.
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
     * Supplies the presenter's RxErrorHandler from AppComponent with the same null check.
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
     * Supplies the presenter's AppManager from AppComponent; nothing here caches the result.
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
