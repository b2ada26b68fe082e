/*
 * Builds a YouthNewsListPresenter and injects it into NewYouthListFragment and
 * YouthNewsListFragment. App-wide objects are pulled from the AppComponent through pass-through
 * providers. The concrete model, contract model, view and presenter are wrapped in DoubleCheck, so
 * both fragments injected by one component instance receive the same presenter backed by the same
 * model and view. The component is created only through its builder, and the graph is built lazily
 * on the first injection.
 */
package net.dravator.mainclient.di.component.youth;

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

import net.dravator.mainclient.di.module.youth.YouthNewsListModelFactory;
import net.dravator.mainclient.di.module.youth.YouthNewsListModule;
import net.dravator.mainclient.di.module.youth.YouthNewsListViewFactory;
import net.dravator.mainclient.mvp.contract.youth.YouthNewsListContract;
import net.dravator.mainclient.mvp.model.data.youth.YouthNewsListModel;
import net.dravator.mainclient.mvp.presenter.youth.NewsListPresenterFactory;
import net.dravator.mainclient.mvp.presenter.youth.YouthNewsListPresenter;
import net.dravator.mainclient.mvp.ui.youth.fragment.NewYouthListFragment;
import net.dravator.mainclient.mvp.ui.youth.fragment.YouthNewsListFragment;

import net.dravator.mainclient.mvp.model.data.youth.YouthNewsListModel_Factory;

public final class YouthNewsListComponentImpl implements YouthNewsListComponent {
    /**
     * Assigned once in initialize; the same holds for every provider field here.
     */
    private Provider<RepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * The concrete model, constructed on first request from the repository manager, Gson and
     * Application.
     */
    private Provider<YouthNewsListModel> youthNewsListModelProvider;

    private Provider<YouthNewsListContract.Model> modelProvider;

    /**
     * Comes from the module alone, so both fragments' shared presenter drives a single view object
     * per component.
     */
    private Provider<YouthNewsListContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized: the first fragment injected creates the presenter, and the second receives that
     * same object.
     */
    private Provider<YouthNewsListPresenter> presenterProvider;

    /**
     * Private, leaving the builder, which validates its inputs, as the only way to construct one.
     */
    private YouthNewsListComponentImpl(YouthNewsListModule youthNewsListModuleParam, AppComponent appComponentParam) {
        initialize(youthNewsListModuleParam, appComponentParam);

    }

    public static YouthNewsListComponentBuilder builder() {
        return new YouthNewsListComponentBuilder();
    }

    /**
     * Each provider is assigned before the factories that take it; moving the model line above the
     * Gson line, for example, would hand YouthNewsListModel_Factory a null provider. Only wiring
     * happens here; no object is created yet.
     */
    private void initialize(final YouthNewsListModule youthNewsListModuleParam, final AppComponent appComponentParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.youthNewsListModelProvider = DoubleCheck.provider(YouthNewsListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.modelProvider = DoubleCheck.provider(YouthNewsListModelFactory.create(youthNewsListModuleParam, youthNewsListModelProvider));
        this.viewProvider = DoubleCheck.provider(YouthNewsListViewFactory.create(youthNewsListModuleParam));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // Uses the same application provider as the concrete model, along with the error handler
        // and app manager providers.
        this.presenterProvider = DoubleCheck.provider(NewsListPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
    }

    private NewYouthListFragment injectNewYouthListFragmentMembers(NewYouthListFragment instance) {
        // The first get builds the presenter, contract model, concrete model and view and calls
        // the AppComponent for shared objects. A null returned there throws NullPointerException
        // at this point.
        BaseFragmentInjector.<YouthNewsListPresenter>injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private YouthNewsListFragment injectYouthNewsListFragmentMembers(YouthNewsListFragment instance) {
        // Reuses the cached presenter if NewYouthListFragment was already injected by this
        // component.
        BaseFragmentInjector.<YouthNewsListPresenter>injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void injectNewYouthListFragment(NewYouthListFragment fragment) {
        injectNewYouthListFragmentMembers(fragment);
    }

    @Override
    public void injectYouthNewsListFragment(YouthNewsListFragment fragment) {
        injectYouthNewsListFragmentMembers(fragment);
    }

    /**
     * Asks the AppComponent on every get and caches nothing itself. Repeat calls are limited by
     * the DoubleCheck wrappers that consume it.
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
     * Setters throw NullPointerException on null input, and build throws IllegalStateException if
     * either input is still unset. Building twice produces two components whose fragments hold
     * different presenters.
     */
    public static final class YouthNewsListComponentBuilder {
        private YouthNewsListModule youthNewsListModule;

        private AppComponent appComponent;

        private YouthNewsListComponentBuilder() {
        }

        public YouthNewsListComponentBuilder youthNewsListModule(YouthNewsListModule youthNewsListModule) {
            this.youthNewsListModule = Preconditions.checkNotNull(youthNewsListModule);
            return this;
        }

        public YouthNewsListComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public YouthNewsListComponent build() {
            Preconditions.checkBuilderRequirement(youthNewsListModule, YouthNewsListModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new YouthNewsListComponentImpl(youthNewsListModule, appComponent);
        }
    }
}
