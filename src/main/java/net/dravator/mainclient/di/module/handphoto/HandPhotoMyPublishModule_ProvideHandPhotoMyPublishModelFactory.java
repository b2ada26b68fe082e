/*
 * Turns HandPhotoMyPublishModule.provideModel into a Factory. get() pulls a
 * HandPhotoMyPublishModel from the provider and passes it with the module to the static
 * provideModel, which rejects a null result with NullPointerException. No instance is stored here,
 * so a new model per call is possible unless the provider or an outer wrapper caches it.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoMyPublishContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoMyPublishModel;

/**
 * Supplies HandPhotoMyPublishContract.Model by passing the provider's HandPhotoMyPublishModel through the module's provideModel.
 */
public final class HandPhotoMyPublishModule_ProvideHandPhotoMyPublishModelFactory implements Factory<HandPhotoMyPublishContract.Model> {
    private final HandPhotoMyPublishModule module;

    private final Provider<HandPhotoMyPublishModel> modelProvider;

    public HandPhotoMyPublishModule_ProvideHandPhotoMyPublishModelFactory(HandPhotoMyPublishModule module, Provider<HandPhotoMyPublishModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static HandPhotoMyPublishModule_ProvideHandPhotoMyPublishModelFactory create(HandPhotoMyPublishModule module, Provider<HandPhotoMyPublishModel> modelProvider) {
        return new HandPhotoMyPublishModule_ProvideHandPhotoMyPublishModelFactory(module, modelProvider);
    }

    /**
     * Static, so the same null-checked call is available to code that already holds a module and a
     * model.
     */
    public static HandPhotoMyPublishContract.Model provideModel(HandPhotoMyPublishModule module, HandPhotoMyPublishModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoMyPublishContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
