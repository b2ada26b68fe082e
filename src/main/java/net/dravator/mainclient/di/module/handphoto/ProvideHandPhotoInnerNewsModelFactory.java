/*
 * Assembles HandPhotoInnerNewsContract.Model on get(). A HandPhotoInnerNewsModel comes from
 * modelProvider, the HandPhotoInnerNewsModule's provideModel turns it into the contract type, and
 * the result must not be null. The static provideModel carries the module call and the null check,
 * so it serves both get() and callers that already have a model.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoInnerNewsContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoInnerNewsModel;

/**
 * Supplies HandPhotoInnerNewsContract.Model by passing the provider's HandPhotoInnerNewsModel through the module's provideModel.
 */
public final class ProvideHandPhotoInnerNewsModelFactory implements Factory<HandPhotoInnerNewsContract.Model> {
    private final HandPhotoInnerNewsModule module;

    /**
     * Looked up again on every get().
     */
    private final Provider<HandPhotoInnerNewsModel> modelProvider;

    public ProvideHandPhotoInnerNewsModelFactory(HandPhotoInnerNewsModule module, Provider<HandPhotoInnerNewsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideHandPhotoInnerNewsModelFactory create(HandPhotoInnerNewsModule module, Provider<HandPhotoInnerNewsModel> modelProvider) {
        return new ProvideHandPhotoInnerNewsModelFactory(module, modelProvider);
    }

    public static HandPhotoInnerNewsContract.Model provideModel(HandPhotoInnerNewsModule module, HandPhotoInnerNewsModel model) {
        // Throws NullPointerException on a null module result.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoInnerNewsContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
