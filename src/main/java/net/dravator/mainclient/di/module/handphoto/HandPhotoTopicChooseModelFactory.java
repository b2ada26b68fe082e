/*
 * Supplies HandPhotoTopicChooseContract.Model by taking a HandPhotoTopicChooseModel from the
 * injected provider and passing it to HandPhotoTopicChooseModule.provideModel, which hands the
 * same object back as the contract type. The module and provider are fixed at construction and
 * shared by every get() call, and get() and the static provideModel follow one path.
 */
package net.dravator.mainclient.di.module.handphoto;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicChooseContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicChooseModel;

public final class HandPhotoTopicChooseModelFactory implements Factory<HandPhotoTopicChooseContract.Model> {
    private final HandPhotoTopicChooseModule module;

    private final Provider<HandPhotoTopicChooseModel> modelProvider;

    public HandPhotoTopicChooseModelFactory(HandPhotoTopicChooseModule module, Provider<HandPhotoTopicChooseModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static HandPhotoTopicChooseModelFactory create(HandPhotoTopicChooseModule module, Provider<HandPhotoTopicChooseModel> modelProvider) {
        return new HandPhotoTopicChooseModelFactory(module, modelProvider);
    }

    public static HandPhotoTopicChooseContract.Model provideModel(HandPhotoTopicChooseModule module, HandPhotoTopicChooseModel model) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null Model never reaches the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoTopicChooseContract.Model get() {
        // Each call asks modelProvider for an instance, and this class keeps none itself, so any
        // reuse comes from the provider passed in.
        return provideModel(module, modelProvider.get());
    }
}
