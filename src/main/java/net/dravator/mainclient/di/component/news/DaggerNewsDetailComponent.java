/*
 * Injects a NewsDetailPresenter into NewsDetailActivity from a NewsDetailModule and an
 * AppComponent. The Builder requires both, and the private constructor runs initialize once to
 * link providers: the repository manager alone feeds a cached concrete model, the module wraps it
 * as the contract model and provides the contract view, and the presenter is built from those with
 * the error handler, application and app manager. No Gson provider exists here. injectNewsDetail
 * fetches the presenter from that chain and hands it to BaseActivityInjector.
 */
package net.dravator.mainclient.di.component.news;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.factory.model.NewsDetailModelFactory;

import net.dravator.mainclient.di.module.news.NewsDetailModule;
import net.dravator.mainclient.di.module.news.NewsDetailViewFactory;
import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;
import net.dravator.mainclient.mvp.model.data.news.NewsDetailModel;
import net.dravator.mainclient.mvp.presenter.news.NewsDetailPresenter;
import net.dravator.mainclient.mvp.presenter.news.NewsDetailPresenterFactory;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;

public final class DaggerNewsDetailComponent implements NewsDetailComponent {
    @Override
    public void injectNewsDetail(NewsDetailActivity activity) {
        // Delegates to the private helper; its returned activity is not used.
        injectNewsDetailActivity(activity);
    }

    /**
     * 构建NewsDetailComponent对象
     */
    public static class Builder {

        /**
         * The module field is declared at the end of Builder; both fields start null and build()
         * checks each before constructing.
         */
        private AppComponent component;

        /**
         * 传进模块对象
         */
        public Builder setModule(NewsDetailModule module) {
            // A null module throws NullPointerException immediately.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * 传进AppComponent 对象
         */
        public Builder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public NewsDetailComponent build() {
            // Either check throws IllegalStateException naming the class whose setter was never
            // called; a second setter call overwrites the first value.
            Preconditions.checkBuilderRequirement(module, NewsDetailModule.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerNewsDetailComponent(module, component);
        }

        private Builder() {
        }

        private NewsDetailModule module;
    }

    /**
     * 获取Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * 初始化各Provider
     */
    private void initialize(final NewsDetailModule module, final AppComponent component) {
        // Each factory captures the field value current at that point, so the repository manager
        // must be set before the model and the model before the contract model. Application is set
        // after the error handler, yet still before the presenter line, which is its only user
        // here. Nothing is built until get().
        repositoryManager = new RepositoryManagerProvider(component);
        // The concrete model here receives only the repository manager; Gson and application are
        // not passed.
        newsDetailModel = DoubleCheck.provider(NewsDetailModelFactory.create(repositoryManager));
        // Written with its full package because the imported NewsDetailModelFactory, given the
        // repository manager, shares this simple name.
        newsDetailContractModel = DoubleCheck.provider(net.dravator.mainclient.di.module.news.NewsDetailModelFactory.create(module, newsDetailModel));
        newsDetailContractView = DoubleCheck.provider(NewsDetailViewFactory.create(module));
        this.rxErrorHandler = new RxErrorHandlerProvider(component);
        this.application = new ApplicationProvider(component);
        this.appManager = new AppManagerProvider(component);
        // DoubleCheck caches the first presenter, so each inject on one component instance
        // receives the same object.
        this.newsDetailPresenter = DoubleCheck.provider(NewsDetailPresenterFactory.create(newsDetailContractModel, newsDetailContractView, rxErrorHandler, application, appManager));
    }

    /**
     * 注入Presenter到Activity
     */
    private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
        // The first get() builds the presenter and whatever it needs that is not yet cached; later
        // calls reuse it.
        BaseActivityInjector.injectPresenter(instance, newsDetailPresenter.get());
        return instance;
    }

    /**
     * 私有聚合构造函数
     */
    private DaggerNewsDetailComponent(NewsDetailModule module, AppComponent component) {
        initialize(module, component);
    }

    /**
     * Fields are declared after the methods; Java allows methods to refer to fields declared later
     * in the class.
     */
    private Provider<RepositoryManager> repositoryManager;
    private Provider<NewsDetailModel> newsDetailModel;
    private Provider<NewsDetailContract.Model> newsDetailContractModel;
    private Provider<NewsDetailContract.View> newsDetailContractView;
    private Provider<RxErrorHandler> rxErrorHandler;
    private Provider<Application> application;
    private Provider<AppManager> appManager;
    private Provider<NewsDetailPresenter> newsDetailPresenter;

    /**
     * Uncached adapter: each get() calls appManager() on the component again.
     */
    private static final class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override
        public AppManager get() {
            // A null from the component throws NullPointerException rather than reaching the
            // presenter.
            return Preconditions.checkNotNullFromComponent(appComponent.appManager());
        }
    }

    private static final class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(appComponent.application());
        }
    }

    private static final class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
        }
    }

    /**
     * Feeds the concrete model, the only user of the repository manager in this component.
     */
    private static final class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override
        public RepositoryManager get() {
            return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
        }
    }
}
