/*
 * Turns HandPhotoAttentionModule's provideView into a Factory. Each get() calls the static
 * provideView, which asks the module again. A null view throws NullPointerException instead of
 * being handed to its consumer.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAttentionContract;

/**
 * Supplies the view held by HandPhotoAttentionModule on each get(); nothing is cached here.
 */
public final class ProvideHandPhotoAttentionViewFactory implements Factory<HandPhotoAttentionContract.View> {
    /**
     * Set once; the factory's only state.
     */
    private final HandPhotoAttentionModule module;

    public ProvideHandPhotoAttentionViewFactory(HandPhotoAttentionModule module) {
        this.module = module;
    }

    public static ProvideHandPhotoAttentionViewFactory create(HandPhotoAttentionModule module) {
        return new ProvideHandPhotoAttentionViewFactory(module);
    }

    public static HandPhotoAttentionContract.View provideView(HandPhotoAttentionModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoAttentionContract.View get() {
        return provideView(module);
    }
}
