/*
 * Supplies the topic screen's view and model under SessionScope. provideView returns the view
 * fixed by the constructor. provideModel returns the injected HandPhotoTopicModel unchanged, so
 * both types name the same object.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class HandPhotoTopicModule {
    private HandPhotoTopicContract.View view;

    public HandPhotoTopicModule(HandPhotoTopicContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    HandPhotoTopicContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    HandPhotoTopicContract.Model provideModel(HandPhotoTopicModel model) {
        return model;
    }
}
