/*
 * Assembles the objects that UserGradeActivity needs. Builder collects a UserGradeModule and an
 * AppComponent. initialize links providers in dependency order: AppComponent wrappers lead to the
 * concrete model, then the contract model, and with the module's view they lead to the presenter.
 * DoubleCheck makes the model, contract model, view and presenter lazy singletons within one
 * component instance. inject asks for that presenter and passes it to the activity, so the first
 * injection is when the chain is actually built.
 */
package net.dravator.mainclient.di.component.user;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.user.UserGradeModule;
import net.dravator.mainclient.di.module.user.UserGradeModelFactory;
import net.dravator.mainclient.di.module.user.UserGradeViewFactory;
import net.dravator.mainclient.mvp.contract.user.UserGradeContract;
import net.dravator.mainclient.mvp.model.data.user.UserGradeModel;
import net.dravator.mainclient.mvp.presenter.user.UserGradePresenter;
import net.dravator.mainclient.mvp.presenter.user.UserGradePresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.UserGradeActivity;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

/**
 * build() hands this class out as UserGradeComponent2.
 */
public final class UserGradeComponent implements UserGradeComponent2 {
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Concrete model built once from repository manager, Gson and Application.
     */
    private Provider<UserGradeModel> model;

    /**
     * Contract-typed model produced by the module from the concrete model.
     */
    private Provider<UserGradeContract.Model> modelContract;

    /**
     * Module-supplied view, cached for the component's lifetime.
     */
    private Provider<UserGradeContract.View> view;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached presenter; it is not created until something calls get().
     */
    private Provider<UserGradePresenter> presenter;

    /**
     * Only Builder.build() calls this, after both arguments are checked.
     */
    private UserGradeComponent(UserGradeModule userGradeModuleParam, AppComponent appComponentParam) {

        initialize(userGradeModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each field is set before it is used as a factory argument; a factory given a still-null
     * field would fail later, when get() is called.
     */
    private void initialize(final UserGradeModule userGradeModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // app.factory supplies the concrete model factory; the module's UserGradeModelFactory on
        // the next line wraps the result as the contract model.
        this.model = DoubleCheck.provider(app.factory.UserGradeModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.modelContract = DoubleCheck.provider(UserGradeModelFactory.create(userGradeModuleParam, model));
        this.view = DoubleCheck.provider(UserGradeViewFactory.create(userGradeModuleParam));
        // Plain delegates to AppComponent, with no caching.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.presenter =
                DoubleCheck.provider(
                        UserGradePresenterFactory.create(
                                modelContract, view, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
    }

    @Override
    public void inject(UserGradeActivity userGradeActivity) {
        injectUserGradeActivity(userGradeActivity);
    }

    private UserGradeActivity injectUserGradeActivity(UserGradeActivity instance) {
        // presenter.get() triggers creation on first use; BaseActivityInjector then passes the
        // result to the activity.
        BaseActivityInjector.injectPresenter(instance, presenter.get());
        return instance;
    }

    /**
     * Both the module and the AppComponent are mandatory. A null passed to a setter throws
     * NullPointerException, and an unset value makes build() throw IllegalStateException.
     */
    public static final class Builder {
        private UserGradeModule userGradeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A new component each time, so separate builds never share a presenter.
         */
        public UserGradeComponent2 build() {
            Preconditions.checkBuilderRequirement(this.userGradeModule, UserGradeModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new UserGradeComponent(this.userGradeModule, this.appComponent);
        }

        public Builder userGradeModule(UserGradeModule userGradeModule) {
            this.userGradeModule = Preconditions.checkNotNull(userGradeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Looks up AppComponent.repositoryManager() on every get() and rejects a null result with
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
     * Used by both the model factory and the presenter factory.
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
     * Source of the presenter's RxErrorHandler.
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
     * Source of the presenter's AppManager, fetched again on each get().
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
