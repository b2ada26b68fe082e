/*
 * Exposes the view held by CollectionNewsModule as a Factory. get() calls the static provideView,
 * which reads the module's view and fails with NullPointerException on null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.CollectionNewsContract;

/**
 * Supplies the view held by CollectionNewsModule on each get(); nothing is cached here.
 */
public final class CollectionNewsViewFactory implements Factory<CollectionNewsContract.View> {
    /**
     * Keeps the module rather than the view, so each get() asks the module for its view again.
     */
    private final CollectionNewsModule module;

    public CollectionNewsViewFactory(CollectionNewsModule module) {
        this.module = module;
    }

    public static CollectionNewsViewFactory create(CollectionNewsModule module) {
        return new CollectionNewsViewFactory(module);
    }

    public static CollectionNewsContract.View provideView(CollectionNewsModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public CollectionNewsContract.View get() {
        return provideView(module);
    }
}
