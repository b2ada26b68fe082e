/*
 * Supplies VideoDetailContract.Model by fetching a VideoDetailModel from its provider on each get
 * and passing it through the module's bindModel, which returns it as the contract type.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.video.VideoDetailContract;
import net.dravator.mainclient.mvp.model.data.video.VideoDetailModel;

public final class VideoDetailModelFactory
        implements Factory<VideoDetailContract.Model> {
    private final VideoDetailModule module;

    private final Provider<VideoDetailModel> modelProvider;

    public VideoDetailModelFactory(VideoDetailModule module, Provider<VideoDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static VideoDetailModelFactory create(VideoDetailModule module, Provider<VideoDetailModel> modelProvider) {
        return new VideoDetailModelFactory(module, modelProvider);
    }

    public static VideoDetailContract.Model provideModel(VideoDetailModule module, VideoDetailModel model) {
        // A null result throws NullPointerException rather than being injected.
        return Preconditions.checkNotNullFromProvides(module.bindModel(model));
    }

    @Override
    public VideoDetailContract.Model get() {
        // The factory keeps nothing between calls; reuse comes from the PageScope binding or from
        // the provider.
        return provideModel(module, modelProvider.get());
    }
}
