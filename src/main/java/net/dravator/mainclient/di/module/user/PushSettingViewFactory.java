/*
 * Gives Dagger a Factory for PushSettingContract.View that reads the view stored in
 * PushSettingModule.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.PushSettingContract;

/**
 * Supplies the view held by PushSettingModule on each get(); nothing is cached here.
 */
public final class PushSettingViewFactory implements Factory<PushSettingContract.View> {
    /**
     * Stored as passed; a null module is detected only when get() calls provideView on it.
     */
    private final PushSettingModule module;

    public PushSettingViewFactory(PushSettingModule module) {
        this.module = module;
    }

    public static PushSettingViewFactory create(PushSettingModule module) {
        return new PushSettingViewFactory(module);
    }

    public static PushSettingContract.View provideView(PushSettingModule module) {
        // A null view in the module leads to NullPointerException from checkNotNullFromProvides
        // instead of a null result.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public PushSettingContract.View get() {
        return provideView(module);
    }
}
