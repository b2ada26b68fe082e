/*
 * Adapts UserAccountV5Module.provideView to Dagger's Factory, returning the view the module
 * received in its constructor.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.UserAccount_V5Contract;

/**
 * Supplies the view held by UserAccountV5Module on each get(); nothing is cached here.
 */
public final class UserAccountV5Module_UserAccountV5ViewFactory implements Factory<UserAccount_V5Contract.View> {
    /**
     * Dereferenced on each get(), so it must not be null.
     */
    private final UserAccountV5Module module;

    public UserAccountV5Module_UserAccountV5ViewFactory(UserAccountV5Module module) {
        this.module = module;
    }

    public static UserAccountV5Module_UserAccountV5ViewFactory create(UserAccountV5Module module) {
        return new UserAccountV5Module_UserAccountV5ViewFactory(module);
    }

    public static UserAccount_V5Contract.View provideView(UserAccountV5Module module) {
        // A module constructed with a null view makes this throw NullPointerException from
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public UserAccount_V5Contract.View get() {
        return provideView(module);
    }
}
