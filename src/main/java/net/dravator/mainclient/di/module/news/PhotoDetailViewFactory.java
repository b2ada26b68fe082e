/*
 * Exposes the view held by a PhotoDetailModule as PhotoDetailContract.View, failing with
 * NullPointerException if that view is null.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.PhotoDetailContract;

public final class PhotoDetailViewFactory implements Factory<PhotoDetailContract.View> {
    private final PhotoDetailModule module;

    public PhotoDetailViewFactory(PhotoDetailModule photoDetailModule) {
        this.module = photoDetailModule;
    }

    public static PhotoDetailViewFactory create(PhotoDetailModule photoDetailModule) {
        return new PhotoDetailViewFactory(photoDetailModule);
    }

    /**
     * Used by get() with the stored module; callers that have a module of their own can call it
     * directly and get the same null check.
     */
    public static PhotoDetailContract.View provideView(PhotoDetailModule photoDetailModule) {
        return Preconditions.checkNotNullFromProvides(photoDetailModule.provideView());
    }

    @Override // javax.inject.Provider
    public PhotoDetailContract.View get() {
        return provideView(this.module);
    }
}
