/*
 * Assembles the providers that produce a ReportAskMePresenter and places it into a
 * ReportAskMeFragment with BaseFragmentInjector. The Builder requires a ReportAskMeModule and an
 * AppComponent. initialize links the AppComponent's services into ReportAskMeModel_Factory, then
 * through the module's model and view factories into the presenter factory. Objects from the model
 * upward are cached per component by DoubleCheck, so repeated injections on one instance share
 * them. Service lookups on the AppComponent go through uncached nested providers.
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

import net.dravator.mainclient.mvp.model.data.user.ReportAskMeModel_Factory;

import net.dravator.mainclient.di.module.user.ReportAskMeModelFactory;
import net.dravator.mainclient.di.module.user.ReportAskMeModule;
import net.dravator.mainclient.di.module.user.ReportAskMeViewFactory;
import net.dravator.mainclient.mvp.contract.user.ReportAskMeContract;
import net.dravator.mainclient.mvp.model.data.user.ReportAskMeModel;
import net.dravator.mainclient.mvp.presenter.user.ReportAskMePresenter;
import net.dravator.mainclient.mvp.presenter.user.ReportAskMePresenterFactory;
import net.dravator.mainclient.mvp.ui.user.fragment.ReportAskMeFragment;

public final class DaggerReportAskMeComponent implements ReportAskMeComponent {
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ReportAskMeModel> reportAskMeModelProvider;

    private Provider<ReportAskMeContract.Model> contractModelProvider;

    private Provider<ReportAskMeContract.View> contractViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Held behind DoubleCheck: the first get creates the presenter together with its model and
     * view, and every later get returns that same presenter.
     */
    private Provider<ReportAskMePresenter> reportAskMePresenterProvider;

    private DaggerReportAskMeComponent(
            ReportAskMeModule reportAskMeModuleParam, AppComponent appComponentParam) {

        initialize(reportAskMeModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is instantiated here; the method only connects providers. Each create call receives
     * the field as it stands at that point, so a provider has to be assigned above every line that
     * passes it on. Swapping the model and contract-model steps would give the module factory
     * null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ReportAskMeModule reportAskMeModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(
                        appComponentParam);
        this.gsonProvider =
                new GsonProvider(appComponentParam);
        this.applicationProvider =
                new ApplicationProvider(appComponentParam);
        // The concrete model is built by ReportAskMe's own model factory from the repository
        // manager, Gson and application providers.
        this.reportAskMeModelProvider =
                DoubleCheck.provider(
                        ReportAskMeModel_Factory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Adapts the concrete model to ReportAskMeContract.Model via the module. The cache keeps
        // the adapted object stable for this component.
        this.contractModelProvider =
                DoubleCheck.provider(ReportAskMeModelFactory.create(reportAskMeModuleParam, reportAskMeModelProvider));
        // Needs only the module; no AppComponent service takes part in creating the view.
        this.contractViewProvider =
                DoubleCheck.provider(ReportAskMeViewFactory.create(reportAskMeModuleParam));
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(
                        appComponentParam);
        this.appManagerProvider =
                new AppManagerProvider(appComponentParam);
        // applicationProvider also feeds the model, so model and presenter both get what the
        // AppComponent returns from application().
        this.reportAskMePresenterProvider =
                DoubleCheck.provider(
                        ReportAskMePresenterFactory.create(
                                contractModelProvider,
                                contractViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
    }

    /**
     * The first call creates the presenter and the cached objects under it. A second fragment
     * injected here would share them.
     */
    @Override
    public void inject(ReportAskMeFragment reportAskMeFragment) {
        injectReportAskMeFragment(reportAskMeFragment);
    }

    /**
     * Its return value is discarded by inject.
     */
    private ReportAskMeFragment injectReportAskMeFragment(ReportAskMeFragment reportAskMeFragment) {
        BaseFragmentInjector.injectPresenter(reportAskMeFragment, reportAskMePresenterProvider.get());
        return reportAskMeFragment;
    }

    /**
     * Null arguments fail at the setter with a NullPointerException. A setter that was skipped
     * makes build fail with an IllegalStateException naming the missing class.
     */
    public static final class Builder {
        private ReportAskMeModule reportAskMeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder reportAskMeModule(ReportAskMeModule reportAskMeModule) {
            this.reportAskMeModule = Preconditions.checkNotNull(reportAskMeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ReportAskMeComponent build() {
            Preconditions.checkBuilderRequirement(reportAskMeModule, ReportAskMeModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerReportAskMeComponent(reportAskMeModule, appComponent);
        }
    }

    /**
     * Holds only the AppComponent and calls it on every get. If the AppComponent returns null, a
     * NullPointerException is thrown here.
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
     * The error handler is passed to the presenter factory only.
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
     * Passed only to the presenter factory, with a fresh AppComponent call on each get.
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
