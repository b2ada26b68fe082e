/*
 * Wires the objects that end in a PushMessagePresenter and hands that presenter to a
 * MyMsgActivity. The Builder collects a PushMessageModule and an AppComponent, and initialize
 * chains providers from the AppComponent's services through the concrete model and the contract
 * model and view, up to the presenter. Nothing is built during wiring; the first inject pulls the
 * presenter and everything beneath it. The model, contract model, view and presenter are cached
 * per component instance, while AppComponent lookups repeat on each request.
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


import net.dravator.mainclient.di.module.user.PushMessageModelFactory;
import net.dravator.mainclient.di.module.user.PushMessageModule;
import net.dravator.mainclient.di.module.user.PushMessageViewFactory;
import net.dravator.mainclient.mvp.contract.user.PushMessageContract;
import net.dravator.mainclient.mvp.model.data.user.PushMessageModel;
import net.dravator.mainclient.mvp.presenter.user.PushMessagePresenter;
import net.dravator.mainclient.mvp.presenter.user.PushMessagePresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.MyMsgActivity;

public final class DaggerMyMsgComponent implements MyMsgComponent {
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<PushMessageModel> pushMessageModelProvider;

    private Provider<PushMessageContract.Model> contractModelProvider;

    private Provider<PushMessageContract.View> contractViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached by DoubleCheck, so every inject call on this component gets the same presenter;
     * injecting a second activity through one component hands it the instance the first already
     * holds.
     */
    private Provider<PushMessagePresenter> pushMessagePresenterProvider;

    private DaggerMyMsgComponent(PushMessageModule pushMessageModuleParam, AppComponent appComponentParam) {

        initialize(pushMessageModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each field's current value is passed into a create call, so a provider must
     * be assigned before the step that consumes it. Putting the contract-model step above the
     * model step would hand its factory a null provider. Only links are made here; no service is
     * fetched until the presenter is first requested.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PushMessageModule pushMessageModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.pushMessageModelProvider = DoubleCheck.provider(app.factory.PushMessageModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module exposes the concrete model under the contract's Model type; DoubleCheck
        // caches that result for the lifetime of this component.
        this.contractModelProvider = DoubleCheck.provider(PushMessageModelFactory.create(pushMessageModuleParam, pushMessageModelProvider));
        // The view comes from the module alone, without any AppComponent service.
        this.contractViewProvider = DoubleCheck.provider(PushMessageViewFactory.create(pushMessageModuleParam));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The model graph and the presenter share applicationProvider, so both receive whatever
        // the AppComponent returns from application().
        this.pushMessagePresenterProvider =
                DoubleCheck.provider(
                        PushMessagePresenterFactory.create(
                                contractModelProvider,
                                contractViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
    }

    @Override
    public void inject(MyMsgActivity myMsgActivity) {
        injectMyMsgActivity(myMsgActivity);
    }

    /**
     * Returns the activity, though inject discards the result.
     */
    private MyMsgActivity injectMyMsgActivity(MyMsgActivity myMsgActivity) {
        BaseActivityInjector.injectPresenter(myMsgActivity, pushMessagePresenterProvider.get());
        return myMsgActivity;
    }

    /**
     * Setters reject null at once with a NullPointerException. build throws an
     * IllegalStateException naming the class whose setter was never called, so both setters must
     * run first.
     */
    public static final class Builder {
        private PushMessageModule pushMessageModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder pushMessageModule(PushMessageModule pushMessageModule) {
            this.pushMessageModule = Preconditions.checkNotNull(pushMessageModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public MyMsgComponent build() {
            Preconditions.checkBuilderRequirement(pushMessageModule, PushMessageModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMyMsgComponent(pushMessageModule, appComponent);
        }
    }

    /**
     * Keeps only the AppComponent and asks it again on each get. A null answer raises a
     * NullPointerException here rather than later inside a constructor.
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
     * Used by the presenter only; the model's factory never receives it.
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
