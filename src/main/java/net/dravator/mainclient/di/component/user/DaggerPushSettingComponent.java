/*
 * Builds the chain of providers behind a PushSettingPresenter and injects that presenter into a
 * PushSettingFragment through BaseFragmentInjector. A Builder must supply both a PushSettingModule
 * and an AppComponent. initialize then links AppComponent-backed providers for the repository
 * manager, Gson, application, error handler and app manager into the model, contract model, view
 * and presenter factories. Everything from the model upward is held behind DoubleCheck, so one
 * component instance yields one presenter. The AppComponent lookups are not cached here and are
 * repeated on each request.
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


import net.dravator.mainclient.di.module.user.PushSettingModelFactory;
import net.dravator.mainclient.di.module.user.PushSettingModule;
import net.dravator.mainclient.di.module.user.PushSettingViewFactory;
import net.dravator.mainclient.mvp.contract.user.PushSettingContract;
import net.dravator.mainclient.mvp.model.data.user.PushSettingModel;
import net.dravator.mainclient.mvp.presenter.user.PushSettingPresenter;
import net.dravator.mainclient.mvp.presenter.user.PushSettingPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.fragment.PushSettingFragment;

public final class DaggerPushSettingComponent implements PushSettingComponent {
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<PushSettingModel> pushSettingModelProvider;

    private Provider<PushSettingContract.Model> contractModelProvider;

    private Provider<PushSettingContract.View> contractViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Every fragment injected through this component instance receives this one presenter.
     * DoubleCheck builds it lazily and thread-safely on the first get.
     */
    private Provider<PushSettingPresenter> pushSettingPresenterProvider;

    private DaggerPushSettingComponent(
            PushSettingModule pushSettingModuleParam, AppComponent appComponentParam) {

        initialize(pushSettingModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Links providers only; the first object is created when inject first calls get. The sequence
     * must keep producers ahead of consumers, because each create call captures the field's value
     * at that moment. A consumer placed earlier would receive null instead of a provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PushSettingModule pushSettingModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(
                        appComponentParam);
        this.gsonProvider =
                new GsonProvider(appComponentParam);
        this.applicationProvider =
                new ApplicationProvider(appComponentParam);
        // The concrete settings model draws on three AppComponent services, fetched when the model
        // is first built rather than here.
        this.pushSettingModelProvider =
                DoubleCheck.provider(
                        app.factory.PushSettingModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module turns the concrete model into the contract's Model type. Caching it keeps the
        // presenter and any later request on the same model object.
        this.contractModelProvider =
                DoubleCheck.provider(PushSettingModelFactory.create(pushSettingModuleParam, pushSettingModelProvider));
        // The view depends on the module only.
        this.contractViewProvider =
                DoubleCheck.provider(PushSettingViewFactory.create(pushSettingModuleParam));
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(
                        appComponentParam);
        this.appManagerProvider =
                new AppManagerProvider(appComponentParam);
        // The presenter pulls in the contract model and view, which in turn pull in the concrete
        // model. A single get here therefore triggers the whole cached chain on first use.
        this.pushSettingPresenterProvider =
                DoubleCheck.provider(
                        PushSettingPresenterFactory.create(
                                contractModelProvider,
                                contractViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
    }

    /**
     * Only the first call builds the presenter; repeated calls on the same component reuse it.
     */
    @Override
    public void inject(PushSettingFragment pushSettingFragment) {
        injectPushSettingFragment(pushSettingFragment);
    }

    /**
     * The returned fragment is ignored by inject.
     */
    private PushSettingFragment injectPushSettingFragment(PushSettingFragment pushSettingFragment) {
        BaseFragmentInjector.injectPresenter(pushSettingFragment, pushSettingPresenterProvider.get());
        return pushSettingFragment;
    }

    /**
     * Each setter throws a NullPointerException for a null argument. build throws an
     * IllegalStateException if either the module or the AppComponent was never set.
     */
    public static final class Builder {
        private PushSettingModule pushSettingModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder pushSettingModule(PushSettingModule pushSettingModule) {
            this.pushSettingModule = Preconditions.checkNotNull(pushSettingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PushSettingComponent build() {
            Preconditions.checkBuilderRequirement(pushSettingModule, PushSettingModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPushSettingComponent(pushSettingModule, appComponent);
        }
    }

    /**
     * Delegates straight to the AppComponent on each get and rejects a null result with a
     * NullPointerException. Any reuse of the repository manager is left to the AppComponent.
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
     * Reaches only the presenter factory; the model side of the graph has no error handler.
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
     * Like the error handler provider, this one feeds only the presenter and repeats the
     * AppComponent call on each get.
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
