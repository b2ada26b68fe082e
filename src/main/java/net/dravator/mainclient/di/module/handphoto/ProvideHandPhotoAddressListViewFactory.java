/*
 * Exposes the view held by a HandPhotoAddressListModule through the Factory interface. get()
 * forwards to the static provideView, which calls module.provideView() and throws
 * NullPointerException if it returns null.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAddressListContract;

/**
 * Supplies the view held by HandPhotoAddressListModule on each get(); nothing is cached here.
 */
public final class ProvideHandPhotoAddressListViewFactory implements Factory<HandPhotoAddressListContract.View> {
    /**
     * Fixed at construction; each factory serves one module.
     */
    private final HandPhotoAddressListModule module;

    public ProvideHandPhotoAddressListViewFactory(HandPhotoAddressListModule module) {
        this.module = module;
    }

    public static ProvideHandPhotoAddressListViewFactory create(HandPhotoAddressListModule module) {
        // Same result as the constructor, offered as a static entry point.
        return new ProvideHandPhotoAddressListViewFactory(module);
    }

    public static HandPhotoAddressListContract.View provideView(HandPhotoAddressListModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoAddressListContract.View get() {
        return provideView(module);
    }
}
