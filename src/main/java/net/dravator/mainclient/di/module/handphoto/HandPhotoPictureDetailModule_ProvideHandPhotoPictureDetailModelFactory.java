/*
 * Resolves the picture-detail contract model for the graph. Each get() first pulls a
 * HandPhotoPictureDetailModel from modelProvider, then hands it to the module, whose provideModel
 * returns that same object. The static provideModel lets callers that already hold a model skip
 * the provider, and both paths share one null check.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoPictureDetailContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoPictureDetailModel;

/**
 * Supplies HandPhotoPictureDetailContract.Model by passing the provider's HandPhotoPictureDetailModel through the module's provideModel.
 */
public final class HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailModelFactory implements Factory<HandPhotoPictureDetailContract.Model> {
    private final HandPhotoPictureDetailModule module;

    /**
     * Asked again on each get(); whether it returns the same model every time is up to the
     * provider.
     */
    private final Provider<HandPhotoPictureDetailModel> modelProvider;

    public HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailModelFactory(HandPhotoPictureDetailModule module, Provider<HandPhotoPictureDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailModelFactory create(HandPhotoPictureDetailModule module, Provider<HandPhotoPictureDetailModel> modelProvider) {
        return new HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailModelFactory(module, modelProvider);
    }

    public static HandPhotoPictureDetailContract.Model provideModel(HandPhotoPictureDetailModule module, HandPhotoPictureDetailModel model) {
        // Throws NullPointerException if the module returns null, which here happens only when the
        // provider gave null.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoPictureDetailContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
