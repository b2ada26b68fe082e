/*
 * Wraps HandPhotoSubmitModule's view in a Factory so the graph can request it. get() and the
 * static provideView take the same route: they read the view the module was built with and reject
 * null with a NullPointerException.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoSubmitContract;

/**
 * Supplies the view held by HandPhotoSubmitModule on each get(); nothing is cached here.
 */
public final class HandPhotoSubmitModule_ProvideHandPhotoSubmitViewFactory implements Factory<HandPhotoSubmitContract.View> {
    /**
     * The only state; one factory serves the view of exactly one module.
     */
    private final HandPhotoSubmitModule module;

    public HandPhotoSubmitModule_ProvideHandPhotoSubmitViewFactory(HandPhotoSubmitModule module) {
        this.module = module;
    }

    public static HandPhotoSubmitModule_ProvideHandPhotoSubmitViewFactory create(HandPhotoSubmitModule module) {
        return new HandPhotoSubmitModule_ProvideHandPhotoSubmitViewFactory(module);
    }

    public static HandPhotoSubmitContract.View provideView(HandPhotoSubmitModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoSubmitContract.View get() {
        return provideView(module);
    }
}
