/*
 * Exposes PersonInfoModule's view binding as a Dagger Factory, with get() forwarding to the static
 * provideView.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.PersonInfoContract;

/**
 * Supplies the view held by PersonInfoModule on each get(); nothing is cached here.
 */
public final class PersonInfoModuleProvideViewFactory implements Factory<PersonInfoContract.View> {
    /**
     * Stored without a check, so a null module only shows up when get() calls through it.
     */
    private final PersonInfoModule module;

    public PersonInfoModuleProvideViewFactory(PersonInfoModule module) {
        this.module = module;
    }

    public static PersonInfoModuleProvideViewFactory create(PersonInfoModule module) {
        return new PersonInfoModuleProvideViewFactory(module);
    }

    /**
     * Returns whatever view the module holds, failing with NullPointerException through
     * checkNotNullFromProvides when that view is null.
     */
    public static PersonInfoContract.View provideView(PersonInfoModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public PersonInfoContract.View get() {
        return provideView(module);
    }
}
