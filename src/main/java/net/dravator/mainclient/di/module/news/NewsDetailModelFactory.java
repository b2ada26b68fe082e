/*
 * Produces the news detail Model: get() first obtains a NewsDetailModel from the provider, then
 * lets NewsDetailModule.provideModel return it as the contract type, and finally rejects null.
 * This class holds no instance of its own, so repeated calls go through the provider each time.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;
import net.dravator.mainclient.mvp.model.data.news.NewsDetailModel;

/**
 * 新闻详情
 */
public final class NewsDetailModelFactory implements Factory<NewsDetailContract.Model> {
    /**
     * Kept for the lifetime of the factory and shared by every get() call.
     */
    private final NewsDetailModule module;
    private final Provider<NewsDetailModel> modelProvider;

    public NewsDetailModelFactory(
            NewsDetailModule module, Provider<NewsDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public NewsDetailContract.Model get() {
        // The provider's result is evaluated before the module method runs, as Java evaluates
        // arguments first.
        return proxyProvideModel(module, modelProvider.get());
    }

    public static NewsDetailModelFactory create(
            NewsDetailModule module, Provider<NewsDetailModel> modelProvider) {
        return new NewsDetailModelFactory(module, modelProvider);
    }

    public static NewsDetailContract.Model proxyProvideModel(
            NewsDetailModule instance, NewsDetailModel model) {
        // A null result triggers a NullPointerException from checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
