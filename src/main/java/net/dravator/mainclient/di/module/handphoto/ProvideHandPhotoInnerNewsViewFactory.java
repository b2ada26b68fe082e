/*
 * Adapts HandPhotoInnerNewsModule's provideView to the Factory interface. get() and the static
 * provideView share one path: they return whatever view the module reports and throw
 * NullPointerException in place of a null.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoInnerNewsContract;

/**
 * Supplies the view held by HandPhotoInnerNewsModule on each get(); nothing is cached here.
 */
public final class ProvideHandPhotoInnerNewsViewFactory implements Factory<HandPhotoInnerNewsContract.View> {
    /**
     * The factory's sole state, fixed when it is built.
     */
    private final HandPhotoInnerNewsModule module;

    public ProvideHandPhotoInnerNewsViewFactory(HandPhotoInnerNewsModule module) {
        this.module = module;
    }

    public static ProvideHandPhotoInnerNewsViewFactory create(HandPhotoInnerNewsModule module) {
        return new ProvideHandPhotoInnerNewsViewFactory(module);
    }

    public static HandPhotoInnerNewsContract.View provideView(HandPhotoInnerNewsModule module) {
        // The module is asked again on each call.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoInnerNewsContract.View get() {
        return provideView(module);
    }
}
