/*
 * Supplies two SessionScope bindings. The first is a view, fixed when the module is constructed.
 * The second is a model: Dagger creates HandPhotoMyPublishModel and provideModel returns it as the
 * contract type. HandPhotoMyPublishModule_ProvideHandPhotoMyPublishModelFactory is what calls
 * provideModel.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoMyPublishContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoMyPublishModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class HandPhotoMyPublishModule {
    private HandPhotoMyPublishContract.View view;

    public HandPhotoMyPublishModule(HandPhotoMyPublishContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    HandPhotoMyPublishContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    HandPhotoMyPublishContract.Model provideModel(HandPhotoMyPublishModel model) {
        return model;
    }
}
