/*
 * Exposes the view stored in a HandPhotoPictureDetailModule as a Factory. get() delegates to the
 * static provideView, which reads module.provideView() and rejects null. For a given module, the
 * same view object comes back on every call.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoPictureDetailContract;

/**
 * Supplies the view held by HandPhotoPictureDetailModule on each get(); nothing is cached here.
 */
public final class HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailViewFactory implements Factory<HandPhotoPictureDetailContract.View> {
    private final HandPhotoPictureDetailModule module;

    public HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailViewFactory(HandPhotoPictureDetailModule module) {
        this.module = module;
    }

    public static HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailViewFactory create(HandPhotoPictureDetailModule module) {
        return new HandPhotoPictureDetailModule_ProvideHandPhotoPictureDetailViewFactory(module);
    }

    public static HandPhotoPictureDetailContract.View provideView(HandPhotoPictureDetailModule module) {
        // A null view given to the module's constructor throws NullPointerException here, when the
        // view is first requested rather than when the module is constructed.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoPictureDetailContract.View get() {
        return provideView(module);
    }
}
