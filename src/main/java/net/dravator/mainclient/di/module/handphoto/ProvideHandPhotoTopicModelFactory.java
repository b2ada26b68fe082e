/*
 * Delivers HandPhotoTopicContract.Model. get() draws a HandPhotoTopicModel from modelProvider and
 * runs it through HandPhotoTopicModule.provideModel, which returns the same object typed as the
 * contract. The result is null only if the provider gave null, and in that case the check throws
 * NullPointerException.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicModel;

/**
 * Supplies HandPhotoTopicContract.Model by passing the provider's HandPhotoTopicModel through the module's provideModel.
 */
public final class ProvideHandPhotoTopicModelFactory implements Factory<HandPhotoTopicContract.Model> {
    private final HandPhotoTopicModule module;

    /**
     * Consulted on every get(); any reuse of one model across calls depends on this provider.
     */
    private final Provider<HandPhotoTopicModel> modelProvider;

    public ProvideHandPhotoTopicModelFactory(HandPhotoTopicModule module, Provider<HandPhotoTopicModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideHandPhotoTopicModelFactory create(HandPhotoTopicModule module, Provider<HandPhotoTopicModel> modelProvider) {
        return new ProvideHandPhotoTopicModelFactory(module, modelProvider);
    }

    public static HandPhotoTopicContract.Model provideModel(HandPhotoTopicModule module, HandPhotoTopicModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoTopicContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
