/*
 * Supplies VideoReviewContract.Model by pulling a VideoReviewModel from the injected provider and
 * passing it to VideoReviewModule.provideModel, which returns the same object as the contract
 * type. get() and the static provideModel follow the same path.
 */
package net.dravator.mainclient.di.module.live;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;
import net.dravator.mainclient.mvp.model.data.live.VideoReviewModel;

public final class VideoReviewModelFactory implements Factory<VideoReviewContract.Model> {
    private final VideoReviewModule module;

    private final Provider<VideoReviewModel> modelProvider;

    public VideoReviewModelFactory(VideoReviewModule module, Provider<VideoReviewModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static VideoReviewModelFactory create(VideoReviewModule module, Provider<VideoReviewModel> modelProvider) {
        return new VideoReviewModelFactory(module, modelProvider);
    }

    public static VideoReviewContract.Model provideModel(VideoReviewModule module, VideoReviewModel model) {
        // A null from the module becomes a NullPointerException in checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public VideoReviewContract.Model get() {
        // Asks modelProvider on every call; this factory keeps no instance.
        return provideModel(module, modelProvider.get());
    }
}
