/*
 * Wires PersonInfoActivity to a PersonInfoPresenter built from a PersonInfoModule and an
 * AppComponent. Builder validates both inputs and passes them to the private constructor, whose
 * initialize call sets every provider. Services read through small AppComponent adapters flow into
 * a cached PersonInfoModel, then through the module's model and view contracts into a cached
 * presenter. The presenter is created lazily on the first inject call and reused for the
 * component's lifetime.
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

import app.factory.PersonInfoModelFactory;
import net.dravator.mainclient.di.module.user.PersonInfoModule;
import net.dravator.mainclient.di.module.user.PersonInfoModuleProvideModelFactory;
import net.dravator.mainclient.di.module.user.PersonInfoModuleProvideViewFactory;
import net.dravator.mainclient.mvp.contract.user.PersonInfoContract;
import net.dravator.mainclient.mvp.model.data.user.PersonInfoModel;
import net.dravator.mainclient.mvp.presenter.user.PersonInfoPresenter;
import net.dravator.mainclient.mvp.presenter.user.PersonInfoPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.PersonInfoActivity;

/**
 * Only builder() can create an instance; callers hold it as PersonInfoComponent.
 */
public final class PersonInfoComponent2 implements PersonInfoComponent {
    private Provider<PersonInfoContract.Model> modelContract;

    private Provider<PersonInfoContract.View> viewContract;

    private Provider<PersonInfoModel> personInfoModel;

    private Provider<RxErrorHandler> rxErrorHandler;

    private Provider<AppManager> appManager;

    private Provider<Application> application;

    private Provider<Gson> gson;

    private Provider<RepositoryManager> repositoryManager;

    /**
     * The only provider read outside initialize, through injectPersonInfoActivity; every other
     * provider exists to feed it.
     */
    private Provider<PersonInfoPresenter> presenter;

    /**
     * The constructor does nothing but initialize, so the Builder's checks are the sole guard on
     * its arguments.
     */
    private PersonInfoComponent2(PersonInfoModule personInfoModuleParam, AppComponent appComponent) {
        initialize(personInfoModuleParam, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory stores the provider objects it is passed. Dependencies therefore have to be
     * assigned first, or the factory would keep a null and fail on its first use.
     */
    private void initialize(final PersonInfoModule personInfoModuleParam, final AppComponent appComponent) {
        this.repositoryManager =
                new RepositoryManagerProvider(appComponent);
        this.gson = new GsonProvider(appComponent);
        this.application = new ApplicationProvider(appComponent);
        // Cached, so the repository manager, Gson and application are looked up through their
        // adapters only while the first model is built.
        this.personInfoModel =
                DoubleCheck.provider(
                        PersonInfoModelFactory.create(repositoryManager, gson, application));
        this.modelContract =
                DoubleCheck.provider(
                        PersonInfoModuleProvideModelFactory.create(
                                personInfoModuleParam, personInfoModel));
        // Depends on nothing but the module. It is wrapped in DoubleCheck so that the presenter is
        // built with one consistent view object.
        this.viewContract =
                DoubleCheck.provider(
                        PersonInfoModuleProvideViewFactory.create(
                                personInfoModuleParam));
        this.rxErrorHandler =
                new RxErrorHandlerProvider(appComponent);
        // Unlike the model and presenter providers, this adapter and rxErrorHandler are not cached
        // here; the presenter factory receives the adapters themselves.
        this.appManager = new AppManagerProvider(appComponent);
        this.presenter =
                DoubleCheck.provider(
                        PersonInfoPresenterFactory.create(
                                modelContract, viewContract, rxErrorHandler, application, appManager));
    }

    @Override
    public void inject(PersonInfoActivity personInfoActivity) {
        injectPersonInfoActivity(personInfoActivity);
    }

    private PersonInfoActivity injectPersonInfoActivity(PersonInfoActivity instance) {
        // The first call builds the whole graph. A recreated PersonInfoActivity injected through
        // the same component gets the existing presenter rather than a new one.
        BaseActivityInjector.injectPresenter(instance, presenter.get());
        return instance;
    }

    /**
     * Reads component.appManager() on every get(). Any null is turned into a NullPointerException
     * instead of being passed on.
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
     * Queried each time get() runs; with the model cached, that happens only during the first
     * model construction.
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
        private PersonInfoModule personInfoModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException for whichever requirement is first found unset, module
         * before dependencies.
         */
        public PersonInfoComponent build() {
            Preconditions.checkBuilderRequirement(personInfoModule, PersonInfoModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PersonInfoComponent2(personInfoModule, appComponent);
        }

        public Builder module(PersonInfoModule personInfoModule) {
            // Null fails immediately with NullPointerException. A repeated call overwrites the
            // stored module.
            this.personInfoModule = Preconditions.checkNotNull(personInfoModule);
            return this;
        }

        public Builder dependencies(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
