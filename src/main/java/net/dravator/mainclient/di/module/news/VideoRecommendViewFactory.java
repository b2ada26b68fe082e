/*
 * Returns the view stored in a VideoRecommendModule as VideoRecommendContract.View, with a null
 * check on every call.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.VideoRecommendContract;

public final class VideoRecommendViewFactory implements Factory<VideoRecommendContract.View> {
    private final VideoRecommendModule module;

    public VideoRecommendViewFactory(VideoRecommendModule videoRecommendModule) {
        this.module = videoRecommendModule;
    }

    public static VideoRecommendViewFactory create(VideoRecommendModule videoRecommendModule) {
        return new VideoRecommendViewFactory(videoRecommendModule);
    }

    /**
     * If the module was constructed with null, this throws NullPointerException; the factory keeps
     * only the module, so its results always follow that module's view.
     */
    public static VideoRecommendContract.View provideView(VideoRecommendModule videoRecommendModule) {
        return Preconditions.checkNotNullFromProvides(videoRecommendModule.provideView());
    }

    @Override // javax.inject.Provider
    public VideoRecommendContract.View get() {
        return provideView(this.module);
    }
}
