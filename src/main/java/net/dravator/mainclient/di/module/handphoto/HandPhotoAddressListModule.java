/*
 * Passed to a Dagger component at construction. It supplies the view given to its constructor and
 * exposes the HandPhotoAddressListModel that Dagger injects as the contract's Model, both under
 * SessionScope, so each is kept once per component instance.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAddressListContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoAddressListModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class HandPhotoAddressListModule {
    private HandPhotoAddressListContract.View view;

    public HandPhotoAddressListModule(HandPhotoAddressListContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    HandPhotoAddressListContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    HandPhotoAddressListContract.Model provideModel(HandPhotoAddressListModel model) {
        return model;
    }
}
