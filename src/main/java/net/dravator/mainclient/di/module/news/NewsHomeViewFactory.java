/*
 * Provides the news home View by reading it from a NewsHomeModule, with a null check. The module
 * is the only state, and every get() calls provideView on it again.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;

/**
 * 新闻首页模块 V层
 */
public final class NewsHomeViewFactory implements Factory<NewsHomeContract.View> {

    private final NewsHomeModule module;

    public NewsHomeViewFactory(NewsHomeModule module) {
        this.module = module;
    }

    @Override
    public NewsHomeContract.View get() {
        // Goes through the static helper so there is one code path for the null check.
        return proxyProvideView(module);
    }

    public static NewsHomeViewFactory create(NewsHomeModule module) {
        return new NewsHomeViewFactory(module);
    }

    public static NewsHomeContract.View proxyProvideView(NewsHomeModule instance) {
        // A null view in the module raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
