/*
 * Binds the video recommendation contract: the View given to the constructor is handed out
 * unchanged, and VideoRecommandModel is offered as the Model interface, each under SessionScope.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.VideoRecommendContract;
import net.dravator.mainclient.mvp.model.data.news.VideoRecommandModel;
import scope.SessionScope;

@Module
public class VideoRecommendModule {
    private VideoRecommendContract.View view;

    public VideoRecommendModule(VideoRecommendContract.View view) {
        this.view = view;
    }

    /**
     * The injected VideoRecommandModel is returned as-is; its type must implement
     * VideoRecommendContract.Model for this to compile.
     */
    @Provides
    @SessionScope
    VideoRecommendContract.Model provideModel(VideoRecommandModel model) {
        return model;
    }

    @Provides
    @SessionScope
    VideoRecommendContract.View provideView() {
        return view;
    }
}
