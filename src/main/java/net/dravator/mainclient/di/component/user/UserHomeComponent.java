/*
 * Creates and connects the objects behind UserHomePageActivity. A Builder gathers a UserHomeModule
 * and an AppComponent. initialize then builds providers so that AppComponent objects yield the
 * concrete model, the module converts it to the contract model and supplies the view, and the
 * presenter is made from both plus the error handler, Application and AppManager. Because of
 * DoubleCheck, each of these four exists at most once per component and only after first use.
 * inject takes the presenter and gives it to the activity.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.user.UserHomeModule;
import net.dravator.mainclient.di.module.user.UserHomeModelFactory;
import net.dravator.mainclient.di.module.user.UserHomeViewFactory;
import net.dravator.mainclient.mvp.contract.user.UserHomeContract;
import net.dravator.mainclient.mvp.model.data.user.UserHomeModel;
import net.dravator.mainclient.mvp.presenter.user.UserHomePresenter;
import net.dravator.mainclient.mvp.presenter.user.UserHomePresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.UserHomePageActivity;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

/**
 * Implements UserHomePageComponent, the type build() returns.
 */
public final class UserHomeComponent implements UserHomePageComponent {
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Concrete model, made once from repository manager, Gson and Application.
     */
    private Provider<UserHomeModel> model;

    /**
     * That model exposed as UserHomeContract.Model by the module.
     */
    private Provider<UserHomeContract.Model> modelContract;

    /**
     * The module's view, cached after first request.
     */
    private Provider<UserHomeContract.View> view;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Presenter cached per component; built on the first get().
     */
    private Provider<UserHomePresenter> presenter;

    /**
     * Private; Builder.build() validates both inputs before calling it.
     */
    private UserHomeComponent(UserHomeModule userHomeModuleParam, AppComponent appComponentParam) {

        initialize(userHomeModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created before the factories that take them, since each factory keeps the
     * reference it is handed at this point; swapping lines could pass a null field.
     */
    private void initialize(final UserHomeModule userHomeModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // This create() belongs to the app.factory model factory; the next line uses the module's
        // UserHomeModelFactory to wrap its output.
        this.model = DoubleCheck.provider(app.factory.UserHomeModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.modelContract = DoubleCheck.provider(UserHomeModelFactory.create(userHomeModuleParam, model));
        this.view = DoubleCheck.provider(UserHomeViewFactory.create(userHomeModuleParam));
        // Unmemoized wrappers; each get() returns to AppComponent.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.presenter =
                DoubleCheck.provider(
                        UserHomePresenterFactory.create(
                                modelContract, view, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
    }

    @Override
    public void inject(UserHomePageActivity userHomePageActivity) {
        injectUserHomePageActivity(userHomePageActivity);
    }

    private UserHomePageActivity injectUserHomePageActivity(UserHomePageActivity instance) {
        // The presenter is created on the first get() here, then passed to the activity via
        // BaseActivityInjector.
        BaseActivityInjector.injectPresenter(instance, presenter.get());
        return instance;
    }

    /**
     * Needs a UserHomeModule and an AppComponent. A null setter argument throws
     * NullPointerException, and build() throws IllegalStateException if either was not supplied.
     */
    public static final class Builder {
        private UserHomeModule userHomeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Produces an independent component on every call, each with its own presenter and model.
         */
        public UserHomePageComponent build() {
            Preconditions.checkBuilderRequirement(this.userHomeModule, UserHomeModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new UserHomeComponent(this.userHomeModule, this.appComponent);
        }

        public Builder userHomeModule(UserHomeModule userHomeModule) {
            this.userHomeModule = Preconditions.checkNotNull(userHomeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Calls AppComponent.repositoryManager() on each get(); a null result throws
     * NullPointerException.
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
     * Shared by the model and presenter factories.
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
     * Provides the presenter's RxErrorHandler from AppComponent.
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
     * Provides the presenter's AppManager, read from AppComponent on each get().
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
