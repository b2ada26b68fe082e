/*
 * Supplies the news home View given at construction and exposes the concrete NewsHomeModel as the
 * contract's Model, both scoped to the session.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.data.news.NewsHomeModel;
import scope.SessionScope;

/**
 * 新闻首页模块
 */
@Module
public class NewsHomeModule {
    /**
     * Written only by the constructor; every provideView call returns this same reference.
     */
    private NewsHomeContract.View view;

    public NewsHomeModule(NewsHomeContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    NewsHomeContract.Model provideModel(NewsHomeModel model) {
        return model;
    }

    @Provides
    @SessionScope
    NewsHomeContract.View provideView() {
        return view;
    }
}
