/*
 * Supplies HandPhotoTopicDetailContract.Model by pulling a HandPhotoTopicDetailModel from the
 * injected provider and routing it through HandPhotoTopicDetailModule.provideModel, which returns
 * it unchanged as the contract type. The module and provider are set once at construction and
 * reused on every get() call.
 */
package net.dravator.mainclient.di.module.handphoto;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicDetailContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicDetailModel;

public final class HandPhotoTopicDetailModelFactory implements Factory<HandPhotoTopicDetailContract.Model> {
    private final HandPhotoTopicDetailModule module;

    private final Provider<HandPhotoTopicDetailModel> modelProvider;

    public HandPhotoTopicDetailModelFactory(HandPhotoTopicDetailModule module, Provider<HandPhotoTopicDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static HandPhotoTopicDetailModelFactory create(HandPhotoTopicDetailModule module, Provider<HandPhotoTopicDetailModel> modelProvider) {
        return new HandPhotoTopicDetailModelFactory(module, modelProvider);
    }

    public static HandPhotoTopicDetailContract.Model provideModel(HandPhotoTopicDetailModule module, HandPhotoTopicDetailModel model) {
        // Static path that get() delegates to; checkNotNullFromProvides turns a null result from
        // the module into a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoTopicDetailContract.Model get() {
        // A new request goes to modelProvider each time, because this factory stores no instance
        // of its own.
        return provideModel(module, modelProvider.get());
    }
}
