/*
 * Lets a component obtain the picture-detail view and model under SessionScope. The view is fixed
 * at construction, and the model is whatever HandPhotoPictureDetailModel instance the graph
 * supplies.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoPictureDetailContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoPictureDetailModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class HandPhotoPictureDetailModule {
    /**
     * Set once by the constructor and never reassigned here.
     */
    private HandPhotoPictureDetailContract.View view;

    public HandPhotoPictureDetailModule(HandPhotoPictureDetailContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    HandPhotoPictureDetailContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    HandPhotoPictureDetailContract.Model provideModel(HandPhotoPictureDetailModel model) {
        return model;
    }
}
