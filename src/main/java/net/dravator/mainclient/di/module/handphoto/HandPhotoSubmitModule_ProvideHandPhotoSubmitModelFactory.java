/*
 * Produces HandPhotoSubmitContract.Model on demand. get() draws a HandPhotoSubmitModel from
 * modelProvider and passes it to the module's provideModel, which returns it unchanged. The static
 * provideModel is the shared path, so callers that already hold a model get the same null check
 * without a factory instance.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoSubmitContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoSubmitModel;

/**
 * Supplies HandPhotoSubmitContract.Model by passing the provider's HandPhotoSubmitModel through the module's provideModel.
 */
public final class HandPhotoSubmitModule_ProvideHandPhotoSubmitModelFactory implements Factory<HandPhotoSubmitContract.Model> {
    private final HandPhotoSubmitModule module;

    /**
     * Consulted on every get(); a provider that returns null makes the null check throw
     * NullPointerException.
     */
    private final Provider<HandPhotoSubmitModel> modelProvider;

    public HandPhotoSubmitModule_ProvideHandPhotoSubmitModelFactory(HandPhotoSubmitModule module, Provider<HandPhotoSubmitModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static HandPhotoSubmitModule_ProvideHandPhotoSubmitModelFactory create(HandPhotoSubmitModule module, Provider<HandPhotoSubmitModel> modelProvider) {
        return new HandPhotoSubmitModule_ProvideHandPhotoSubmitModelFactory(module, modelProvider);
    }

    public static HandPhotoSubmitContract.Model provideModel(HandPhotoSubmitModule module, HandPhotoSubmitModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoSubmitContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
