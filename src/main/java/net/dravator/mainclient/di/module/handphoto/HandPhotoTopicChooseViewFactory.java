/*
 * Supplies HandPhotoTopicChooseContract.View by reading the View held by
 * HandPhotoTopicChooseModule. get() and the static provideView share one path, so both reject a
 * null View with a NullPointerException from checkNotNullFromProvides.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicChooseContract;

public final class HandPhotoTopicChooseViewFactory implements Factory<HandPhotoTopicChooseContract.View> {
    private final HandPhotoTopicChooseModule module;

    public HandPhotoTopicChooseViewFactory(HandPhotoTopicChooseModule module) {
        this.module = module;
    }

    public static HandPhotoTopicChooseViewFactory create(HandPhotoTopicChooseModule module) {
        return new HandPhotoTopicChooseViewFactory(module);
    }

    public static HandPhotoTopicChooseContract.View provideView(HandPhotoTopicChooseModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoTopicChooseContract.View get() {
        // Reads the module on every call and returns whatever View it was built with.
        return provideView(module);
    }
}
