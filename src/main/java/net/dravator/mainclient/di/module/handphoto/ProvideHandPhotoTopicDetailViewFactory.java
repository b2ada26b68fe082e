/*
 * Provides HandPhotoTopicDetailContract.View from a HandPhotoTopicDetailModule. get() delegates to
 * the static provideView, which reads module.provideView() on each call and throws
 * NullPointerException when the module yields null.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicDetailContract;

/**
 * Supplies the view held by HandPhotoTopicDetailModule on each get(); nothing is cached here.
 */
public final class ProvideHandPhotoTopicDetailViewFactory implements Factory<HandPhotoTopicDetailContract.View> {
    /**
     * Fixed at construction; one factory per module.
     */
    private final HandPhotoTopicDetailModule module;

    public ProvideHandPhotoTopicDetailViewFactory(HandPhotoTopicDetailModule module) {
        this.module = module;
    }

    public static ProvideHandPhotoTopicDetailViewFactory create(HandPhotoTopicDetailModule module) {
        return new ProvideHandPhotoTopicDetailViewFactory(module);
    }

    public static HandPhotoTopicDetailContract.View provideView(HandPhotoTopicDetailModule module) {
        // A null view surfaces here when it is injected, not when the module is created.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HandPhotoTopicDetailContract.View get() {
        return provideView(module);
    }
}
