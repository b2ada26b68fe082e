/*
 * Adapts PushMessageModule.provideView to Dagger's Factory, so the graph can obtain the view the
 * module was constructed with.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.PushMessageContract;

/**
 * Supplies the view held by PushMessageModule on each get(); nothing is cached here.
 */
public final class PushMessageViewFactory implements Factory<PushMessageContract.View> {
    private final PushMessageModule module;

    public PushMessageViewFactory(PushMessageModule module) {
        this.module = module;
    }

    public static PushMessageViewFactory create(PushMessageModule module) {
        return new PushMessageViewFactory(module);
    }

    public static PushMessageContract.View provideView(PushMessageModule module) {
        // Passes the module's stored view through a null check; a module built with a null view
        // makes this throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public PushMessageContract.View get() {
        return provideView(module);
    }
}
