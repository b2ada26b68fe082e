/*
 * Builds the objects behind ShortPlayDetailFragment and hands the fragment its
 * ShortPlayDetailPresenter. A caller goes through Builder and supplies a ShortPlayDetailModule and
 * an AppComponent. build() then runs initialize, which chains providers: the shared app objects
 * from AppComponent feed ShortPlayDetailModel, the module turns that model into the contract Model
 * and supplies the contract View, and all of these feed the presenter factory. Model, view and
 * presenter are cached per component instance by DoubleCheck, while the AppComponent-backed
 * providers look up AppComponent again on every get().
 */
package net.dravator.mainclient.di.component.video;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.di.module.video.ShortPlayDetailModelFactory;
import net.dravator.mainclient.di.module.video.ShortPlayDetailModule;
import net.dravator.mainclient.di.module.video.ShortPlayDetailViewFactory;
import net.dravator.mainclient.mvp.contract.video.ShortPlayDetailContract;
import net.dravator.mainclient.mvp.model.entity.video.ShortPlayDetailModel;
import net.dravator.mainclient.mvp.model.entity.video.ShortPlayDetailModel_Factory;
import net.dravator.mainclient.mvp.presenter.video.ShortPlayDetailPresenter;
import net.dravator.mainclient.mvp.presenter.video.ShortPlayDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.video.fragment.ShortPlayDetailFragment;

/**
 * @描述:小视频详情界面的component
 */
public final class DaggerShortPlayDetailComponent implements ShortPlayDetailComponent {
    /**
     * Not cached: each get() calls AppComponent again. It is one of the three inputs to the model
     * factory.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Wrapped in DoubleCheck, so this component builds one ShortPlayDetailModel no matter how
     * often it is asked for one.
     */
    private Provider<ShortPlayDetailModel> shortPlayDetailModelProvider;

    /**
     * The module's form of the same model, typed as ShortPlayDetailContract.Model. The presenter
     * receives this provider, not the concrete model provider.
     */
    private Provider<ShortPlayDetailContract.Model> provideShortPlayDetailModelProvider;

    /**
     * The contract View comes only from the module and is cached, so repeated requests share one
     * instance.
     */
    private Provider<ShortPlayDetailContract.View> provideShortPlayDetailViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached presenter: every inject through this component hands out this same instance.
     */
    private Provider<ShortPlayDetailPresenter> shortPlayDetailPresenterProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked both
     * arguments.
     */
    private DaggerShortPlayDetailComponent(ShortPlayDetailModule shortPlayDetailModule, AppComponent appComponent) {
        initialize(shortPlayDetailModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each field is assigned before a later line passes it to a factory, so moving
     * the presenter assignment above the model or view lines would give the factory null
     * providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ShortPlayDetailModule shortPlayDetailModule, final AppComponent appComponent) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The model inputs are the repository manager, Gson and the application, in that order.
        // DoubleCheck keeps whichever model is built first.
        this.shortPlayDetailModelProvider = DoubleCheck.provider(ShortPlayDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.provideShortPlayDetailModelProvider =
                DoubleCheck.provider(
                        ShortPlayDetailModelFactory.create(shortPlayDetailModule, shortPlayDetailModelProvider));
        // The view depends only on the module, so it needs no earlier provider.
        this.provideShortPlayDetailViewProvider =
                DoubleCheck.provider(ShortPlayDetailViewFactory.create(shortPlayDetailModule));
        // These two providers are used only by the presenter, so they only have to exist before
        // the presenter line.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        this.appManagerProvider = new AppManagerProvider(appComponent);
        // applicationProvider is the same provider instance the model received above, so both ask
        // AppComponent for the Application.
        this.shortPlayDetailPresenterProvider =
                DoubleCheck.provider(
                        ShortPlayDetailPresenterFactory.create(
                                provideShortPlayDetailModelProvider,
                                provideShortPlayDetailViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
    }

    private ShortPlayDetailFragment injectShortPlayDetailFragment(ShortPlayDetailFragment instance) {
        // The first call builds the presenter and later calls return the cached one. For example,
        // injecting two fragments with one component gives both the same presenter, while two
        // separate build() results give two presenters.
        BaseFragmentInjector.injectPresenter(instance, shortPlayDetailPresenterProvider.get());
        return instance;
    }

    /**
     * Public entry point declared by ShortPlayDetailComponent. It returns nothing, so the fragment
     * is filled in place.
     */
    @Override
    public void inject(ShortPlayDetailFragment fragment) {
        injectShortPlayDetailFragment(fragment);
    }

    /**
     * Adapts one AppComponent accessor to a Provider. get() fails if AppComponent returns null, so
     * a missing app object shows up at injection time, not at build().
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

    /**
     * Same adapter for the Application. Both the model and the presenter draw on it.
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
     * Same adapter for Gson, used only by the model.
     */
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
     * Same adapter for the RepositoryManager, used only by the model.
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

    /**
     * Same adapter for the RxErrorHandler, used only by the presenter.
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
     * Both setters must be called before build(). Each one rejects null at once, and calling a
     * setter twice keeps the last value.
     */
    public static final class Builder {
        private ShortPlayDetailModule shortPlayDetailModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder shortPlayDetailModule(ShortPlayDetailModule shortPlayDetailModule) {
            this.shortPlayDetailModule = Preconditions.checkNotNull(shortPlayDetailModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ShortPlayDetailComponent build() {
            // Fails and names the missing type if a setter was skipped.
            Preconditions.checkBuilderRequirement(shortPlayDetailModule, ShortPlayDetailModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each build() yields a separate component with its own cached model, view and
            // presenter.
            return new DaggerShortPlayDetailComponent(shortPlayDetailModule, appComponent);
        }
    }
}
