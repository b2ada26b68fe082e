/*
 * Builds the presenter for YouthAttentionMoreActivity from a chain of providers and injects it
 * into the activity. App-wide objects (repository manager, Gson, Application, error handler, app
 * manager) come from the AppComponent through small pass-through providers. The concrete model,
 * contract model, view and presenter are wrapped in DoubleCheck, so each is created at most once
 * per component instance. Components come only from the builder, and no object is created until
 * the first injection asks for the presenter.
 */
package net.dravator.mainclient.di.component.youth;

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

import net.dravator.mainclient.di.module.youth.YouthAttentionMoreModelFactory;
import net.dravator.mainclient.di.module.youth.YouthAttentionMoreModule;
import net.dravator.mainclient.di.module.youth.YouthAttentionMoreViewFactory;
import net.dravator.mainclient.mvp.contract.youth.YouthAttentionMoreContract;
import net.dravator.mainclient.mvp.model.data.youth.YouthAttentionMoreModel;
import net.dravator.mainclient.mvp.presenter.youth.AttentionMorePresenterFactory;
import net.dravator.mainclient.mvp.presenter.youth.YouthAttentionMorePresenter;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthAttentionMoreActivity;

import net.dravator.mainclient.mvp.model.data.youth.YouthAttentionMoreModel_Factory;

public final class YouthAttentionMoreComponentImpl implements YouthAttentionMoreComponent {
    /**
     * Each provider field is set once in initialize and never reassigned. Each one is either an
     * AppComponent pass-through or a memoizing DoubleCheck wrapper.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * The concrete model, built from the repository manager, Gson and Application on first
     * request.
     */
    private Provider<YouthAttentionMoreModel> youthAttentionMoreModelProvider;

    private Provider<YouthAttentionMoreContract.Model> modelProvider;

    /**
     * Produced from the module alone, with no other dependency.
     */
    private Provider<YouthAttentionMoreContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Because this is memoized, injecting twice through one component hands the same presenter to
     * both targets.
     */
    private Provider<YouthAttentionMorePresenter> presenterProvider;

    /**
     * Private, so callers must go through the builder, which validates both arguments.
     */
    private YouthAttentionMoreComponentImpl(YouthAttentionMoreModule youthAttentionMoreModuleParam, AppComponent appComponentParam) {
        initialize(youthAttentionMoreModuleParam, appComponentParam);

    }

    public static YouthAttentionMoreComponentBuilder builder() {
        return new YouthAttentionMoreComponentBuilder();
    }

    /**
     * Assignment order follows dependency order: each provider is passed to factories on later
     * lines. Moving, for example, the model line above the Gson line would give
     * YouthAttentionMoreModel_Factory a null provider. These lines only wire providers; nothing is
     * created yet.
     */
    private void initialize(final YouthAttentionMoreModule youthAttentionMoreModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.youthAttentionMoreModelProvider = DoubleCheck.provider(YouthAttentionMoreModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.modelProvider = DoubleCheck.provider(YouthAttentionMoreModelFactory.create(youthAttentionMoreModuleParam, youthAttentionMoreModelProvider));
        this.viewProvider = DoubleCheck.provider(YouthAttentionMoreViewFactory.create(youthAttentionMoreModuleParam));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The presenter takes the same application provider as the concrete model, plus the error
        // handler and the app manager.
        this.presenterProvider = DoubleCheck.provider(AttentionMorePresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
    }

    private YouthAttentionMoreActivity injectYouthAttentionMoreActivityMembers(
            YouthAttentionMoreActivity instance) {
        // The first get resolves the whole graph: the presenter, then the contract model, concrete
        // model, view and AppComponent lookups. A null from any AppComponent method surfaces here
        // as a NullPointerException, not when the component is built.
        BaseActivityInjector.<YouthAttentionMorePresenter>injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void injectYouthAttentionMoreActivity(YouthAttentionMoreActivity activity) {
        injectYouthAttentionMoreActivityMembers(activity);
    }

    /**
     * Calls the AppComponent on every get and keeps no cache of its own. Caching is left to the
     * AppComponent or to the DoubleCheck wrappers that consume this provider.
     */
    private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            // Throws NullPointerException when the AppComponent returns null.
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
     * Used only by the presenter factory, not the model.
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
     * Likewise consumed only by the presenter.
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
     * Setters reject null immediately, and build throws IllegalStateException if either input was
     * never set. A repeated setter call keeps the last value. Calling build twice makes two
     * independent components, each with its own model, view and presenter.
     */
    public static final class YouthAttentionMoreComponentBuilder {
        private YouthAttentionMoreModule youthAttentionMoreModule;

        private AppComponent appComponent;

        private YouthAttentionMoreComponentBuilder() {
        }

        public YouthAttentionMoreComponentBuilder youthAttentionMoreModule(YouthAttentionMoreModule youthAttentionMoreModule) {
            this.youthAttentionMoreModule = Preconditions.checkNotNull(youthAttentionMoreModule);
            return this;
        }

        public YouthAttentionMoreComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public YouthAttentionMoreComponent build() {
            Preconditions.checkBuilderRequirement(youthAttentionMoreModule, YouthAttentionMoreModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new YouthAttentionMoreComponentImpl(youthAttentionMoreModule, appComponent);
        }
    }
}
