/*
 * Hands the HandPhotoMyPublishContract.View from a HandPhotoMyPublishModule to the dependency
 * graph. The instance get() and the static provideView go through the same null check. A module
 * built around a null view therefore fails when the view is first requested, not when the module
 * is made.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoMyPublishContract;

/**
 * Supplies the view held by HandPhotoMyPublishModule on each get(); nothing is cached here.
 */
public final class HandPhotoMyPublishModule_ProvideHandPhotoMyPublishViewFactory implements Factory<HandPhotoMyPublishContract.View> {
    /**
     * Read on every get(); this is the factory's only state.
     */
    private final HandPhotoMyPublishModule module;

    public HandPhotoMyPublishModule_ProvideHandPhotoMyPublishViewFactory(HandPhotoMyPublishModule module) {
        this.module = module;
    }

    public static HandPhotoMyPublishModule_ProvideHandPhotoMyPublishViewFactory create(HandPhotoMyPublishModule module) {
        return new HandPhotoMyPublishModule_ProvideHandPhotoMyPublishViewFactory(module);
    }

    public static HandPhotoMyPublishContract.View provideView(HandPhotoMyPublishModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoMyPublishContract.View get() {
        return provideView(module);
    }
}
