/*
 * Builds the news home Model by pulling a NewsHomeModel from the provider, passing it through
 * NewsHomeModule.provideModel and checking that the result is not null. The module and the
 * provider are both final and set in the constructor, and nothing is cached between calls.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.data.news.NewsHomeModel;

/**
 * 新闻 首页模块 M层
 */
public final class NewsHomeModelFactory implements Factory<NewsHomeContract.Model> {
    private final NewsHomeModule module;
    private final Provider<NewsHomeModel> modelProvider;

    public NewsHomeModelFactory(
            NewsHomeModule module, Provider<NewsHomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Each call asks the provider for a model again; any reuse comes from that provider, not from
     * this class.
     */
    @Override
    public NewsHomeContract.Model get() {
        return proxyProvideModel(module, modelProvider.get());
    }

    public static NewsHomeModelFactory create(
            NewsHomeModule module, Provider<NewsHomeModel> modelProvider) {
        return new NewsHomeModelFactory(module, modelProvider);
    }

    public static NewsHomeContract.Model proxyProvideModel(
            NewsHomeModule instance, NewsHomeModel model) {
        // checkNotNullFromProvides turns a null from provideModel into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
