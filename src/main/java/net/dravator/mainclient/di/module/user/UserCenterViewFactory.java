/*
 * Wraps UserCenterModule.provideView in a Dagger Factory, so the graph receives the view the
 * module was built with.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.UserCenterContract;

/**
 * Supplies the view held by UserCenterModule on each get(); nothing is cached here.
 */
public final class UserCenterViewFactory implements Factory<UserCenterContract.View> {
    /**
     * Held as given and dereferenced on each get().
     */
    private final UserCenterModule module;

    public UserCenterViewFactory(UserCenterModule module) {
        this.module = module;
    }

    public static UserCenterViewFactory create(UserCenterModule module) {
        return new UserCenterViewFactory(module);
    }

    public static UserCenterContract.View provideView(UserCenterModule module) {
        // Rejects a null view with NullPointerException through checkNotNullFromProvides;
        // otherwise returns the module's stored reference.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public UserCenterContract.View get() {
        return provideView(module);
    }
}
