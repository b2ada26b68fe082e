/*
 * Serves the view a HandPhotoTopicModule was constructed with. get() forwards to the static
 * provideView, and since the module returns its stored field, every call yields the same view, or
 * a NullPointerException if that field is null.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicContract;

/**
 * Supplies the view held by HandPhotoTopicModule on each get(); nothing is cached here.
 */
public final class ProvideHandPhotoTopicViewFactory implements Factory<HandPhotoTopicContract.View> {
    /**
     * The only state; set once.
     */
    private final HandPhotoTopicModule module;

    public ProvideHandPhotoTopicViewFactory(HandPhotoTopicModule module) {
        this.module = module;
    }

    public static ProvideHandPhotoTopicViewFactory create(HandPhotoTopicModule module) {
        return new ProvideHandPhotoTopicViewFactory(module);
    }

    public static HandPhotoTopicContract.View provideView(HandPhotoTopicModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoTopicContract.View get() {
        return provideView(module);
    }
}
