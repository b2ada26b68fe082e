/*
 * Unlike the other handphoto modules, it binds under PageScope. The constructor-supplied view and
 * the injected HandPhotoHomeNewsModel, exposed as its contract's Model, are each created once per
 * component instance of that scope.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoHomeNewsModel;

import scope.PageScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class HandPhotoHomeNewsModule {
    private HandPhotoHomeNewsContract.View view;

    public HandPhotoHomeNewsModule(HandPhotoHomeNewsContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    HandPhotoHomeNewsContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    HandPhotoHomeNewsContract.Model provideModel(HandPhotoHomeNewsModel model) {
        return model;
    }
}
