/*
 * Supplies VideoRecommendContract.Model from a VideoRecommandModel: get() asks the provider for
 * one, VideoRecommendModule.provideModel returns it unchanged under the contract type, and the
 * result is null-checked.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.VideoRecommendContract;
import net.dravator.mainclient.mvp.model.data.news.VideoRecommandModel;

public final class VideoRecommendModelFactory implements Factory<VideoRecommendContract.Model> {
    private final VideoRecommendModule module;
    /**
     * Typed as VideoRecommandModel, the concrete class the module's provideModel takes; each get()
     * calls it once.
     */
    private final Provider<VideoRecommandModel> modelProvider;

    public VideoRecommendModelFactory(VideoRecommendModule videoRecommendModule, Provider<VideoRecommandModel> provider) {
        this.module = videoRecommendModule;
        this.modelProvider = provider;
    }

    public static VideoRecommendModelFactory create(VideoRecommendModule videoRecommendModule, Provider<VideoRecommandModel> provider) {
        return new VideoRecommendModelFactory(videoRecommendModule, provider);
    }

    /**
     * A null argument ends in a NullPointerException from checkNotNullFromProvides rather than a
     * null binding.
     */
    public static VideoRecommendContract.Model provideModel(VideoRecommendModule videoRecommendModule, VideoRecommandModel videoRecommandModel) {
        return Preconditions.checkNotNullFromProvides(videoRecommendModule.provideModel(videoRecommandModel));
    }

    @Override // javax.inject.Provider
    public VideoRecommendContract.Model get() {
        return provideModel(this.module, this.modelProvider.get());
    }
}
