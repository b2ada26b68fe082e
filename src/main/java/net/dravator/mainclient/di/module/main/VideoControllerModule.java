/*
 * Supplies the video controller's View and Model: the View is the object passed to the
 * constructor, and the Model is a VideoControllerModel from the graph, returned unchanged as
 * VideoControllerContract.Model.
 */
package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;
import net.dravator.mainclient.mvp.contract.main.VideoControllerContract;
import net.dravator.mainclient.mvp.model.data.main.VideoControllerModel;

@Module
public class VideoControllerModule {
    /**
     * Fixed at construction; provideView returns this same reference.
     */
    private VideoControllerContract.View view;

    /**
     * 构建VideoControllerModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public VideoControllerModule(VideoControllerContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    VideoControllerContract.View provideView() {
        return view;
    }

    @SessionScope
    @Provides
    VideoControllerContract.Model provideModel(VideoControllerModel model) {
        return model;
    }
}
