/*
 * Gives a Dagger component the view supplied to its constructor and the injected
 * HandPhotoInnerNewsModel as HandPhotoInnerNewsContract.Model. SessionScope on both keeps one of
 * each per component instance, whatever the number of requests.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoInnerNewsContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoInnerNewsModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class HandPhotoInnerNewsModule {
    private HandPhotoInnerNewsContract.View view;

    public HandPhotoInnerNewsModule(HandPhotoInnerNewsContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    HandPhotoInnerNewsContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    HandPhotoInnerNewsContract.Model provideModel(HandPhotoInnerNewsModel model) {
        return model;
    }
}
