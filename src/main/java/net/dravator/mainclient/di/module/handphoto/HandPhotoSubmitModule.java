/*
 * Binds the submit screen's view and model for a component that uses PageScope. The view is
 * captured in the constructor. The model is the graph's HandPhotoSubmitModel, passed back
 * unchanged as the contract type, so both bindings name one object.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoSubmitContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoSubmitModel;

import scope.PageScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class HandPhotoSubmitModule {
    private HandPhotoSubmitContract.View view;

    public HandPhotoSubmitModule(HandPhotoSubmitContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    HandPhotoSubmitContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    HandPhotoSubmitContract.Model provideModel(HandPhotoSubmitModel model) {
        return model;
    }
}
