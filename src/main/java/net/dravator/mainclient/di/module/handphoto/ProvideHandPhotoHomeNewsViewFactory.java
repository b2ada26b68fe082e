/*
 * Gives the graph a Factory for HandPhotoHomeNewsContract.View, backed by one
 * HandPhotoHomeNewsModule. get() forwards to the static provideView, which re-reads the module's
 * view on each call and throws NullPointerException if it is null.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;

/**
 * Supplies the view held by HandPhotoHomeNewsModule on each get(); nothing is cached here.
 */
public final class ProvideHandPhotoHomeNewsViewFactory implements Factory<HandPhotoHomeNewsContract.View> {
    /**
     * Fixed for the factory's life.
     */
    private final HandPhotoHomeNewsModule module;

    public ProvideHandPhotoHomeNewsViewFactory(HandPhotoHomeNewsModule module) {
        this.module = module;
    }

    public static ProvideHandPhotoHomeNewsViewFactory create(HandPhotoHomeNewsModule module) {
        return new ProvideHandPhotoHomeNewsViewFactory(module);
    }

    public static HandPhotoHomeNewsContract.View provideView(HandPhotoHomeNewsModule module) {
        // The null check runs on every call, not only the first.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoHomeNewsContract.View get() {
        return provideView(module);
    }
}
