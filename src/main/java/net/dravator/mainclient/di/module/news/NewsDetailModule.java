/*
 * Binds the news detail contract: the View given to the constructor is returned unchanged, and
 * NewsDetailModel is offered wherever the Model interface is needed, both under SessionScope.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;
import net.dravator.mainclient.mvp.model.data.news.NewsDetailModel;
import scope.SessionScope;

/**
 * 新闻详情
 */
@Module
public class NewsDetailModule {
    private NewsDetailContract.View view;

    public NewsDetailModule(NewsDetailContract.View view) {
        this.view = view;
    }

    /**
     * Because the binding is scoped, a component carrying SessionScope gives out one Model
     * instance for its whole life.
     */
    @Provides
    @SessionScope
    NewsDetailContract.Model provideModel(NewsDetailModel model) {
        return model;
    }

    @Provides
    @SessionScope
    NewsDetailContract.View provideView() {
        return view;
    }
}
