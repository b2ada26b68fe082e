/*
 * Wires one provider chain ending in a ReporterRankingListPresenter and offers two entry points:
 * one injects a ReporterRankingFragment through BaseFragmentInjector, the other a
 * ReporterRankingListActivity2 through BaseActivityInjector. A Builder supplies a
 * ReporterRankingListModule and an AppComponent. initialize connects the AppComponent's services
 * through ReporterRankingModel_Factory and the module's model and view factories up to the
 * presenter factory. Because the presenter, view and models sit behind DoubleCheck, a fragment and
 * an activity injected through the same component instance receive the same presenter and the same
 * view object from the module.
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

import net.dravator.mainclient.mvp.model.data.user.ReporterRankingModel_Factory;

import net.dravator.mainclient.di.module.user.ReporterRankingListModelFactory;
import net.dravator.mainclient.di.module.user.ReporterRankingListModule;
import net.dravator.mainclient.di.module.user.ReporterRankingListViewFactory;
import net.dravator.mainclient.mvp.contract.user.ReporterRankingListContract;
import net.dravator.mainclient.mvp.model.data.user.ReporterRankingListModel;
import net.dravator.mainclient.mvp.presenter.user.ReporterRankingListPresenter;
import net.dravator.mainclient.mvp.presenter.user.ReporterRankingListPresenterFactory;
import net.dravator.mainclient.mvp.ui.user.activity.ReporterRankingListActivity2;
import net.dravator.mainclient.mvp.ui.user.fragment.ReporterRankingFragment;

public final class DaggerReporterRankingComponent implements ReporterRankingComponent {
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ReporterRankingListModel> reporterRankingModelProvider;

    private Provider<ReporterRankingListContract.Model> contractModelProvider;

    private Provider<ReporterRankingListContract.View> contractViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Shared by both injection methods. The first of injectFragment or injectActivity to run
     * creates the presenter, and the other receives that same instance.
     */
    private Provider<ReporterRankingListPresenter> reporterRankingPresenterProvider;

    private DaggerReporterRankingComponent(
            ReporterRankingListModule reporterRankingModuleParam, AppComponent appComponentParam) {

        initialize(reporterRankingModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only connects providers; creation waits for the first get from either injection method. Each
     * create call captures the field's value when it runs, so producers must stay above their
     * consumers. Otherwise a factory would be handed null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ReporterRankingListModule reporterRankingModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(
                        appComponentParam);
        this.gsonProvider =
                new GsonProvider(appComponentParam);
        this.applicationProvider =
                new ApplicationProvider(
                        appComponentParam);
        // Builds the concrete ReporterRankingListModel from the repository manager, Gson and
        // application, all looked up from the AppComponent when the model is first needed.
        this.reporterRankingModelProvider =
                DoubleCheck.provider(
                        ReporterRankingModel_Factory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module presents the concrete model as the contract's Model type. DoubleCheck keeps
        // one adapted instance for this component.
        this.contractModelProvider =
                DoubleCheck.provider(
                        ReporterRankingListModelFactory.create(
                                reporterRankingModuleParam, reporterRankingModelProvider));
        // The view is taken from the module alone and cached. The presenter therefore holds the
        // one view object the module returned, no matter which target was injected first.
        this.contractViewProvider =
                DoubleCheck.provider(ReporterRankingListViewFactory.create(reporterRankingModuleParam));
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(
                        appComponentParam);
        this.appManagerProvider =
                new AppManagerProvider(appComponentParam);
        // The application provider is shared with the model factory, so both sides see whatever
        // application() returns on the AppComponent.
        this.reporterRankingPresenterProvider =
                DoubleCheck.provider(
                        ReporterRankingListPresenterFactory.create(
                                contractModelProvider,
                                contractViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
    }

    /**
     * Uses the fragment injector. The presenter is built here only if injectActivity has not
     * already run on this component.
     */
    @Override
    public void injectFragment(ReporterRankingFragment fragment) {
        injectReporterRankingFragment(fragment);
    }

    /**
     * Returns the fragment, which injectFragment ignores.
     */
    private ReporterRankingFragment injectReporterRankingFragment(
            ReporterRankingFragment reporterRankingFragment) {
        BaseFragmentInjector.injectPresenter(reporterRankingFragment, reporterRankingPresenterProvider.get());
        return reporterRankingFragment;
    }

    /**
     * Uses the activity injector with the same cached presenter as injectFragment.
     */
    @Override
    public void injectActivity(ReporterRankingListActivity2 activity) {
        injectReporterRankingListActivity(activity);
    }

    /**
     * The returned activity is not used by injectActivity.
     */
    private ReporterRankingListActivity2 injectReporterRankingListActivity(ReporterRankingListActivity2 activity) {
        BaseActivityInjector.injectPresenter(activity, reporterRankingPresenterProvider.get());
        return activity;
    }

    /**
     * Each setter throws a NullPointerException at once for null. build throws an
     * IllegalStateException naming whichever of the module or AppComponent was not set.
     */
    public static final class Builder {
        private ReporterRankingListModule reporterRankingModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder reporterRankingModule(ReporterRankingListModule reporterRankingModule) {
            this.reporterRankingModule = Preconditions.checkNotNull(reporterRankingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both checks run before construction, so the component is never created with a missing
         * argument.
         */
        public ReporterRankingComponent build() {
            Preconditions.checkBuilderRequirement(reporterRankingModule, ReporterRankingListModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerReporterRankingComponent(reporterRankingModule, appComponent);
        }
    }

    /**
     * Calls the AppComponent afresh on every get and fails with a NullPointerException on a null
     * answer. Any sharing of the repository manager depends on the AppComponent.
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
     * Only the presenter factory consumes this provider; the model chain does not.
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
     * Feeds the presenter alone and asks the AppComponent again on each get.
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
