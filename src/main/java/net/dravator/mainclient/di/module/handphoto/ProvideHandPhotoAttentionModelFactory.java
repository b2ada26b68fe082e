/*
 * Resolves HandPhotoAttentionContract.Model by chaining two steps on each get(). First,
 * modelProvider supplies a HandPhotoAttentionModel; then the HandPhotoAttentionModule converts it
 * through provideModel. The static provideModel holds the second step plus the null check, so
 * callers with a model in hand reach the same result without a factory.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAttentionContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoAttentionModel;

/**
 * Supplies HandPhotoAttentionContract.Model by passing the provider's HandPhotoAttentionModel through the module's provideModel.
 */
public final class ProvideHandPhotoAttentionModelFactory implements Factory<HandPhotoAttentionContract.Model> {
    private final HandPhotoAttentionModule module;

    /**
     * Every get() triggers one lookup on this provider.
     */
    private final Provider<HandPhotoAttentionModel> modelProvider;

    public ProvideHandPhotoAttentionModelFactory(HandPhotoAttentionModule module, Provider<HandPhotoAttentionModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideHandPhotoAttentionModelFactory create(HandPhotoAttentionModule module, Provider<HandPhotoAttentionModel> modelProvider) {
        return new ProvideHandPhotoAttentionModelFactory(module, modelProvider);
    }

    public static HandPhotoAttentionContract.Model provideModel(HandPhotoAttentionModule module, HandPhotoAttentionModel model) {
        // A null from the module ends in NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoAttentionContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
