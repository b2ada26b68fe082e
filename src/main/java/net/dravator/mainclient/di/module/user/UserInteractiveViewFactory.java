/*
 * Supplies the UserInteractiveContract.View from a UserInteractiveModule. get forwards the stored
 * module to the static provideView.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;

public final class UserInteractiveViewFactory
        implements Factory<UserInteractiveContract.View> {
    private final UserInteractiveModule module;

    public UserInteractiveViewFactory(UserInteractiveModule module) {
        this.module = module;
    }

    public static UserInteractiveViewFactory create(UserInteractiveModule module) {
        return new UserInteractiveViewFactory(module);
    }

    public static UserInteractiveContract.View provideView(UserInteractiveModule module) {
        // Takes the view from the module's provideView; a null result throws NullPointerException
        // instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public UserInteractiveContract.View get() {
        return provideView(module);
    }
}
