/*
 * Binds the VideoDetail view given at construction, and binds the injected VideoDetailModel as the
 * contract model.
 */
package net.dravator.mainclient.di.module.video;

import dagger.Module;
import dagger.Provides;
import scope.PageScope;

import net.dravator.mainclient.mvp.contract.video.VideoDetailContract;
import net.dravator.mainclient.mvp.model.data.video.VideoDetailModel;

@Module
public class VideoDetailModule {
    private VideoDetailContract.View mView;

    public VideoDetailModule(VideoDetailContract.View view) {
        this.mView = view;
    }

    /**
     * Uses PageScope, not SessionScope, so both bindings are cached per component of that scope.
     */
    @Provides
    @PageScope
    VideoDetailContract.Model bindModel(VideoDetailModel model) {
        return model;
    }

    @Provides
    @PageScope
    VideoDetailContract.View provideView() {
        return mView;
    }
}
