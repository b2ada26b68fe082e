/*
 * Exposes the view stored in AccountCancellationModule as a Factory. get() calls the static
 * provideView, which asks the module for its view and fails at once on null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.AccountCancellationContract;

/**
 * Supplies the view held by AccountCancellationModule on each get(); nothing is cached here.
 */
public final class AccountCancellationViewFactory implements Factory<AccountCancellationContract.View> {
    private final AccountCancellationModule module;

    public AccountCancellationViewFactory(AccountCancellationModule module) {
        this.module = module;
    }

    public static AccountCancellationViewFactory create(AccountCancellationModule module) {
        return new AccountCancellationViewFactory(module);
    }

    public static AccountCancellationContract.View provideView(AccountCancellationModule module) {
        // Throws NullPointerException if the module holds a null view. The module's field is only
        // set in its constructor, so every call through one module returns the same view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public AccountCancellationContract.View get() {
        return provideView(module);
    }
}
