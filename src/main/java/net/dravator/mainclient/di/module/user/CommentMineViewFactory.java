/*
 * Exposes the view held by CommentMineModule as a Factory. get() routes through the static
 * provideView, which reads the module's field and checks it for null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.CommentMineContract;

/**
 * Supplies the view held by CommentMineModule on each get(); nothing is cached here.
 */
public final class CommentMineViewFactory implements Factory<CommentMineContract.View> {
    private final CommentMineModule module;

    public CommentMineViewFactory(CommentMineModule module) {
        this.module = module;
    }

    public static CommentMineViewFactory create(CommentMineModule module) {
        return new CommentMineViewFactory(module);
    }

    public static CommentMineContract.View provideView(CommentMineModule module) {
        // A null view in the module makes this throw NullPointerException. The field is only set
        // in the module's constructor, so repeated calls return the same view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public CommentMineContract.View get() {
        return provideView(module);
    }
}
