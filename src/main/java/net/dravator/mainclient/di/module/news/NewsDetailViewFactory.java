/*
 * Returns the news detail View stored in a NewsDetailModule, checked for null. It owns no state
 * apart from that module, and every get() calls provideView again.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;

/**
 * 新闻详情
 */
public final class NewsDetailViewFactory implements Factory<NewsDetailContract.View> {
    private final NewsDetailModule module;

    public NewsDetailViewFactory(NewsDetailModule module) {
        this.module = module;
    }

    @Override
    public NewsDetailContract.View get() {
        // Shares the static helper, so the same null check applies whether the factory or
        // proxyProvideView is used.
        return proxyProvideView(module);
    }

    public static NewsDetailViewFactory create(NewsDetailModule module) {
        return new NewsDetailViewFactory(module);
    }

    public static NewsDetailContract.View proxyProvideView(NewsDetailModule instance) {
        // Throws a NullPointerException if the module holds a null view.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
