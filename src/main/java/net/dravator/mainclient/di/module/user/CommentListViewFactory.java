/*
 * Hands out the view stored in CommentListModule through a Factory. get() delegates to the static
 * provideView, which reads the view and rejects null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.CommentListContract;

/**
 * Supplies the view held by CommentListModule on each get(); nothing is cached here.
 */
public final class CommentListViewFactory implements Factory<CommentListContract.View> {
    private final CommentListModule module;

    public CommentListViewFactory(CommentListModule module) {
        this.module = module;
    }

    public static CommentListViewFactory create(CommentListModule module) {
        return new CommentListViewFactory(module);
    }

    public static CommentListContract.View provideView(CommentListModule module) {
        // Throws NullPointerException if the module was constructed with a null view. Otherwise it
        // returns the same view on every call.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public CommentListContract.View get() {
        return provideView(module);
    }
}
