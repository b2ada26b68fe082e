/*
 * Builds one YouthHomePresenter and injects it into both YouthHomeActivity and
 * YouthChannelFragment. App-wide objects come from the AppComponent through pass-through
 * providers. The concrete model, contract model, view and presenter are DoubleCheck-wrapped, so an
 * activity and a fragment injected by the same component instance share one presenter, model and
 * view. The builder is the only way to create the component, and objects are built lazily on the
 * first injection.
 */
package net.dravator.mainclient.di.component.youth;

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

import net.dravator.mainclient.di.module.youth.YouthHomeModelFactory;
import net.dravator.mainclient.di.module.youth.YouthHomeModule;
import net.dravator.mainclient.di.module.youth.YouthHomeViewFactory;
import net.dravator.mainclient.mvp.contract.youth.YouthHomeContract;
import net.dravator.mainclient.mvp.model.data.youth.YouthHomeModel;
import net.dravator.mainclient.mvp.presenter.youth.HomePresenterFactory;
import net.dravator.mainclient.mvp.presenter.youth.YouthHomePresenter;
import net.dravator.mainclient.mvp.ui.main.fragment.YouthChannelFragment;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;

import net.dravator.mainclient.mvp.model.data.youth.YouthHomeModel_Factory;

public final class YouthHomeComponentImpl implements YouthHomeComponent {
    /**
     * Set once in initialize and only read afterward; the fields below follow the same rule.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * The concrete model, built on first request from the repository manager, Gson and
     * Application.
     */
    private Provider<YouthHomeModel> youthHomeModelProvider;

    private Provider<YouthHomeContract.Model> modelProvider;

    /**
     * Depends only on the module, so the fragment's presenter talks to the same view the module
     * supplies for the activity.
     */
    private Provider<YouthHomeContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized, which is what makes the activity and the fragment share one presenter. Build a
     * second component if a separate presenter is needed.
     */
    private Provider<YouthHomePresenter> presenterProvider;

    /**
     * Reachable only through the builder, which has already checked both arguments for null.
     */
    private YouthHomeComponentImpl(YouthHomeModule youthHomeModuleParam, AppComponent appComponentParam) {
        initialize(youthHomeModuleParam, appComponentParam);

    }

    public static YouthHomeComponentBuilder builder() {
        return new YouthHomeComponentBuilder();
    }

    /**
     * Providers are assigned before any factory that takes them; reordering these lines would pass
     * a null provider into a later factory. No model, view or presenter is created here.
     */
    private void initialize(final YouthHomeModule youthHomeModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.youthHomeModelProvider = DoubleCheck.provider(YouthHomeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.modelProvider = DoubleCheck.provider(YouthHomeModelFactory.create(youthHomeModuleParam, youthHomeModelProvider));
        this.viewProvider = DoubleCheck.provider(YouthHomeViewFactory.create(youthHomeModuleParam));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // Combines the memoized model and view with the error handler, app manager and the same
        // application provider the concrete model uses.
        this.presenterProvider = DoubleCheck.provider(HomePresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
    }

    /**
     * Whichever of the two inject methods runs first triggers creation of the whole graph. The
     * second reuses the cached presenter.
     */
    private YouthChannelFragment injectYouthChannelFragmentMembers(YouthChannelFragment instance) {
        BaseFragmentInjector.<YouthHomePresenter>injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private YouthHomeActivity injectYouthHomeActivityMembers(YouthHomeActivity instance) {
        // Any null returned by the AppComponent surfaces here as a NullPointerException during
        // injection rather than at build time.
        BaseActivityInjector.<YouthHomePresenter>injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void injectYouthHomeActivity(YouthHomeActivity homeActivity) {
        injectYouthHomeActivityMembers(homeActivity);
    }

    @Override
    public void injectYouthChannelFragment(YouthChannelFragment channelFragment) {
        injectYouthChannelFragmentMembers(channelFragment);
    }

    /**
     * Fetches from the AppComponent on every get without caching. The DoubleCheck wrappers that
     * consume it decide how often that occurs.
     */
    private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            // Throws NullPointerException if the AppComponent returns null.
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
     * Consumed only by the presenter factory.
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
     * Also consumed only by the presenter factory.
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
     * Setters reject null at once, and build throws IllegalStateException when the module or
     * AppComponent was never supplied. Each build call returns a new component with its own
     * presenter, so the activity and fragment share one only if given the same instance.
     */
    public static final class YouthHomeComponentBuilder {
        private YouthHomeModule youthHomeModule;

        private AppComponent appComponent;

        private YouthHomeComponentBuilder() {
        }

        public YouthHomeComponentBuilder youthHomeModule(YouthHomeModule youthHomeModule) {
            this.youthHomeModule = Preconditions.checkNotNull(youthHomeModule);
            return this;
        }

        public YouthHomeComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public YouthHomeComponent build() {
            Preconditions.checkBuilderRequirement(youthHomeModule, YouthHomeModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new YouthHomeComponentImpl(youthHomeModule, appComponent);
        }
    }
}
