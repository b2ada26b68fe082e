/*
 * Supplies HandPhotoHomeNewsContract.Model for injection. get() takes a HandPhotoHomeNewsModel
 * from modelProvider, gives it to the HandPhotoHomeNewsModule's provideModel, and returns the
 * module's answer once it passes the null check. create and the constructor take the same two
 * arguments, and the static provideModel shares its path with get().
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoHomeNewsModel;

/**
 * Supplies HandPhotoHomeNewsContract.Model by passing the provider's HandPhotoHomeNewsModel through the module's provideModel.
 */
public final class ProvideHandPhotoHomeNewsModelFactory implements Factory<HandPhotoHomeNewsContract.Model> {
    private final HandPhotoHomeNewsModule module;

    /**
     * Called once for each get(), before the module.
     */
    private final Provider<HandPhotoHomeNewsModel> modelProvider;

    public ProvideHandPhotoHomeNewsModelFactory(HandPhotoHomeNewsModule module, Provider<HandPhotoHomeNewsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideHandPhotoHomeNewsModelFactory create(HandPhotoHomeNewsModule module, Provider<HandPhotoHomeNewsModel> modelProvider) {
        return new ProvideHandPhotoHomeNewsModelFactory(module, modelProvider);
    }

    public static HandPhotoHomeNewsContract.Model provideModel(HandPhotoHomeNewsModule module, HandPhotoHomeNewsModel model) {
        // A NullPointerException here means the module returned null.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoHomeNewsContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
