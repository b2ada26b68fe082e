/*
 * Feeds a Dagger graph two SessionScope bindings: the view passed to its constructor, and the
 * injected HandPhotoAttentionModel returned as HandPhotoAttentionContract.Model. One component
 * instance therefore keeps a single view and a single model.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAttentionContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoAttentionModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class HandPhotoAttentionModule {
    private HandPhotoAttentionContract.View view;

    public HandPhotoAttentionModule(HandPhotoAttentionContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    HandPhotoAttentionContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    HandPhotoAttentionContract.Model provideModel(HandPhotoAttentionModel model) {
        return model;
    }
}
