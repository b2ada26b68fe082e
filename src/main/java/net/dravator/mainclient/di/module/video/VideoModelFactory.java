/*
 * Supplies VideoContract.Model. get takes a VideoModel from the provider and returns it, typed as
 * the contract, through the module's bindModel.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.video.VideoContract;
import net.dravator.mainclient.mvp.model.data.video.VideoModel;

public final class VideoModelFactory
        implements Factory<VideoContract.Model> {
    private final VideoModule module;

    private final Provider<VideoModel> modelProvider;

    public VideoModelFactory(VideoModule module, Provider<VideoModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static VideoModelFactory create(VideoModule module, Provider<VideoModel> modelProvider) {
        return new VideoModelFactory(module, modelProvider);
    }

    public static VideoContract.Model provideModel(VideoModule module, VideoModel model) {
        // bindModel returns its argument, so this throws NullPointerException only if the provider
        // yielded null.
        return Preconditions.checkNotNullFromProvides(module.bindModel(model));
    }

    @Override
    public VideoContract.Model get() {
        // Reads the provider on every call.
        return provideModel(module, modelProvider.get());
    }
}
