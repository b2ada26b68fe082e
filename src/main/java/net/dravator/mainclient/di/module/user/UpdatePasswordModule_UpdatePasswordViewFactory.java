/*
 * Provides UpdatePasswordContract.View to Dagger by reading it from UpdatePasswordModule, which
 * returns the view given to its constructor.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.UpdatePasswordContract;

/**
 * Supplies the view held by UpdatePasswordModule on each get(); nothing is cached here.
 */
public final class UpdatePasswordModule_UpdatePasswordViewFactory implements Factory<UpdatePasswordContract.View> {
    /**
     * Needed non-null because get() dereferences it.
     */
    private final UpdatePasswordModule module;

    public UpdatePasswordModule_UpdatePasswordViewFactory(UpdatePasswordModule module) {
        this.module = module;
    }

    public static UpdatePasswordModule_UpdatePasswordViewFactory create(UpdatePasswordModule module) {
        return new UpdatePasswordModule_UpdatePasswordViewFactory(module);
    }

    public static UpdatePasswordContract.View provideView(UpdatePasswordModule module) {
        // Returns that same view reference; if the module was built with null,
        // checkNotNullFromProvides throws NullPointerException rather than passing null on.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public UpdatePasswordContract.View get() {
        return provideView(module);
    }
}
