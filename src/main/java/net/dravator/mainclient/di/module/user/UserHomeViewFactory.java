/*
 * Hands the dependency graph the UserHomeContract.View that a UserHomeModule was built with. get()
 * goes through the static provideView, which null-checks what the module returns.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.UserHomeContract;

/**
 * Supplies the view held by UserHomeModule on each get(); nothing is cached here.
 */
public final class UserHomeViewFactory implements Factory<UserHomeContract.View> {
    private final UserHomeModule module;

    public UserHomeViewFactory(UserHomeModule module) {
        this.module = module;
    }

    public static UserHomeViewFactory create(UserHomeModule module) {
        return new UserHomeViewFactory(module);
    }

    public static UserHomeContract.View provideView(UserHomeModule module) {
        // checkNotNullFromProvides throws when the module holds a null view, so the failure shows
        // up at injection.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public UserHomeContract.View get() {
        return provideView(module);
    }
}
