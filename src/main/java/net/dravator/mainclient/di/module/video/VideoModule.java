/*
 * Binds the Video screen's view, passed in at construction, and maps the injected VideoModel to
 * VideoContract.Model, both under SessionScope.
 */
package net.dravator.mainclient.di.module.video;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.video.VideoContract;
import net.dravator.mainclient.mvp.model.data.video.VideoModel;

@Module
public class VideoModule {
    /**
     * Returned unchanged by provideView.
     */
    private VideoContract.View view;

    public VideoModule(VideoContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    VideoContract.Model bindModel(VideoModel model){
        return model;
    }

    @Provides
    @SessionScope
    VideoContract.View provideView(){
        return view;
    }
}
