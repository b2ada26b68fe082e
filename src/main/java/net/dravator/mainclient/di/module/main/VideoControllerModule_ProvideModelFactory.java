/*
 * Creates VideoControllerContract.Model values: get() asks its provider for a
 * VideoControllerModel, passes it to VideoControllerModule.provideModel and checks the result for
 * null.
 */
package net.dravator.mainclient.di.module.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.VideoControllerContract;
import net.dravator.mainclient.mvp.model.data.main.VideoControllerModel;

public final class VideoControllerModule_ProvideModelFactory implements Factory<VideoControllerContract.Model> {
    private final VideoControllerModule module;
    /**
     * Asked for a model on every get(); whether callers share one instance depends on this
     * provider.
     */
    private final Provider<VideoControllerModel> modelProvider;

    public VideoControllerModule_ProvideModelFactory(VideoControllerModule module, Provider<VideoControllerModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static VideoControllerModule_ProvideModelFactory create(VideoControllerModule module, Provider<VideoControllerModel> modelProvider) {
        return new VideoControllerModule_ProvideModelFactory(module, modelProvider);
    }

    public static VideoControllerContract.Model provideModel(VideoControllerModule instance, VideoControllerModel model) {
        // Throws NullPointerException when the module returns null, which for this pass-through
        // method means a null model argument.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }

    @Override
    public VideoControllerContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
