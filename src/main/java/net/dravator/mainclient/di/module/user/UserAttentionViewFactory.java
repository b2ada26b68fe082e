/*
 * Lets Dagger fetch UserAttentionContract.View from UserAttentionModule, which returns the view
 * passed to its constructor.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.UserAttentionContract;

/**
 * Supplies the view held by UserAttentionModule on each get(); nothing is cached here.
 */
public final class UserAttentionViewFactory implements Factory<UserAttentionContract.View> {
    /**
     * Must be non-null, because get() calls provideView on it directly.
     */
    private final UserAttentionModule module;

    public UserAttentionViewFactory(UserAttentionModule module) {
        this.module = module;
    }

    public static UserAttentionViewFactory create(UserAttentionModule module) {
        return new UserAttentionViewFactory(module);
    }

    public static UserAttentionContract.View provideView(UserAttentionModule module) {
        // Each call reads the module again; a null stored view makes checkNotNullFromProvides
        // throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public UserAttentionContract.View get() {
        return provideView(module);
    }
}
